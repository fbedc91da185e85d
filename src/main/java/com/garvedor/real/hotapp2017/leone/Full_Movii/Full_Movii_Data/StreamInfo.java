/*
 * Groups the streaming details of one video: plain strings such as hls and hls_low plus two nested
 * objects, a Streamlabel and a Video_Streams, which share the same nine field names. Accessors
 * only store and return references, so nested objects stay null until set and callers must check
 * them before reading.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data;

public class StreamInfo {

    private String media_prefix;
    private Streamlabel streamlabel;
    /**
     * bitrates and streamslist are raw strings; any list inside them must be split by the caller,
     * as nothing here parses them.
     */
    private String bitrates;
    private String streamslist;
    private Video_Streams streams;
    private String hls;
    private String hls_low;

    public String getBitrates() {
        return bitrates;
    }

    public String getHls() {
        return hls;
    }

    public String getHls_low() {
        return hls_low;
    }

    public String getMedia_prefix() {
        return media_prefix;
    }

    public Streamlabel getStreamlabel() {
        return streamlabel;
    }

    public Video_Streams getStreams() {
        return streams;
    }

    public String getStreamslist() {
        return streamslist;
    }

    public void setBitrates(String bitrates) {
        this.bitrates = bitrates;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    public void setHls_low(String hls_low) {
        this.hls_low = hls_low;
    }

    public void setMedia_prefix(String media_prefix) {
        this.media_prefix = media_prefix;
    }

    public void setStreamlabel(Streamlabel streamlabel) {
        this.streamlabel = streamlabel;
    }

    public void setStreams(Video_Streams streams) {
        this.streams = streams;
    }

    public void setStreamslist(String streamslist) {
        this.streamslist = streamslist;
    }
}
