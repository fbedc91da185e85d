/*
 * Tests DataMapView as a Map over the @Key fields of an object. A key is the field name, or the
 * name given in @Key when there is one. Null fields are left out, and put, Entry.setValue and the
 * iterator's remove write to the fields themselves.
 */
package com.google.api.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.Iterator;
import java.util.Map;

public class DataMapViewTest {

    public static class Person {
        @Key
        String name;
        @Key
        String nickName;
        /**
         * Maps to the key e_mail instead of email, as the first toString shows.
         */
        @Key("e_mail")
        String email;
    }

    @Test
    public void mapsTheNonNullFieldsOfAnObject() {
        Person person = new Person();
        person.name = "Ann";
        person.email = "ann@example.com";
        DataMapView map = new DataMapView(person, false);

        // The keys come sorted, e_mail before name, and nickName is absent because it is null.
        assertEquals("{e_mail=ann@example.com, name=Ann}", map.toString());
        assertEquals("Ann", map.get("name"));
        assertNull(map.get("nickName"));
        assertFalse(map.containsKey("nickName"));

        // put returns the old value, null here, and sets the field; the size is then 3 because
        // nickName is no longer null.
        assertNull(map.put("nickName", "Annie"));
        assertEquals("Annie", person.nickName);
        assertEquals(3, map.size());

        Iterator<Map.Entry<String, Object>> entries = map.entrySet().iterator();
        // The first entry is e_mail, as in toString, so setValue and remove act on person.email;
        // remove nulls the field.
        Map.Entry<String, Object> first = entries.next();
        first.setValue("ann@example.org");
        assertEquals("ann@example.org", person.email);
        entries.remove();
        assertNull(person.email);
        try {
            // As with java.util iterators, a second remove without next throws
            // IllegalStateException.
            entries.remove();
            fail("a second remove of one entry is refused");
        } catch (IllegalStateException expected) {
        }
        // Three entries minus the removed email leaves 2.
        assertEquals(2, map.size());
    }

    @Test
    public void refusesUnknownKeysAndNullValues() {
        DataMapView map = new DataMapView(new Person(), false);
        // An unknown key and a null value both throw NullPointerException, and the map stays
        // empty.
        for (Object[] put : new Object[][] {{"age", "3"}, {"name", null}}) {
            try {
                map.put((String) put[0], put[1]);
                fail("put " + put[0]);
            } catch (NullPointerException expected) {
            }
        }
        assertEquals("{}", map.toString());
    }
}
