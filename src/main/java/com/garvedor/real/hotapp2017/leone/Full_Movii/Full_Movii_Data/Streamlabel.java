/*
 * Holds nine strings under names such as _360, _720 and _auto, each with its own getter and
 * setter. Video_Streams declares the same nine fields, and StreamInfo holds one of each.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data;

public class Streamlabel {

    /**
     * Field names start with an underscore because a Java identifier cannot begin with a digit;
     * that is what makes names like _360 and _144 legal.
     */
    private String _lite;

    private String _360;

    private String _auto;

    private String _144;

    private String _720;

    private String _480;

    private String _90;

    private String _108;

    private String _180;

    /**
     * Each getter returns null for a label never set; no default or fallback to _auto is applied.
     */
    public String get_lite ()
    {
        return _lite;
    }

    public void set_lite (String _lite)
    {
        this._lite = _lite;
    }

    public String get_360 ()
    {
        return _360;
    }

    public void set_360 (String _360)
    {
        this._360 = _360;
    }

    public String get_auto ()
    {
        return _auto;
    }

    public void set_auto (String _auto)
    {
        this._auto = _auto;
    }

    public String get_144 ()
    {
        return _144;
    }

    public void set_144 (String _144)
    {
        this._144 = _144;
    }

    public String get_720 ()
    {
        return _720;
    }

    public void set_720 (String _720)
    {
        this._720 = _720;
    }

    public String get_480 ()
    {
        return _480;
    }

    public void set_480 (String _480)
    {
        this._480 = _480;
    }

    public String get_90 ()
    {
        return _90;
    }

    public void set_90 (String _90)
    {
        this._90 = _90;
    }

    public String get_108 ()
    {
        return _108;
    }

    public void set_108 (String _108)
    {
        this._108 = _108;
    }

    public String get_180 ()
    {
        return _180;
    }

    public void set_180 (String _180)
    {
        this._180 = _180;
    }
}
