/*
 * Checks that a rule line, parsed and then copied, gives back exactly the same text, and that an
 * unknown schedule unit makes parse return null instead of throwing.
 */
package com.sybase.qanywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RuleTest {

    /** Splits a rule line at its first '=' as ServerStore.getRules does. */
    private static Rule parseLine(String line) throws QAException {
        int sep = line.indexOf('=');
        // Splitting at the first '=' keeps any later ones in the condition, as in 'a=b'; a line
        // without '=' makes substring throw.
        return Rule.parse(line.substring(0, sep), line.substring(sep + 1));
    }

    @Test
    public void ruleLineIsWrittenBackAsRead() throws QAException {
        String[] lines = {
            "AUTOMATIC=ias_Priority > 5",
            "ON ('" + SOSupport.getString("MONDAY_LABL") + "','" + SOSupport.getString("FRIDAY_LABL")
                + "') START TIME '08:00:00'  EVERY 10 MINUTES=ias_Address like 'c1\\%'",
            "ON (1,15,31) BETWEEN '08:00:00' AND '17:30:00'=ias_Originator = 'a=b'",
            "START TIME '14:05:09'  EVERY 2 HOURS=",
        };
        for (String line : lines) {
            // The copy through the Rule constructor must keep the spacing, such as the two spaces
            // before EVERY.
            assertEquals(line, new Rule(parseLine(line)).getText());
        }
    }

    @Test
    public void badScheduleDropsTheRule() throws QAException {
        assertNull(Rule.parse("EVERY 10 FORTNIGHTS", "ias_Priority > 5"));
    }
}
