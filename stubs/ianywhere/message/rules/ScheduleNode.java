/* Stand-in for the rules language's schedule tree: the nodes that ScheduleParser builds. */
package ianywhere.message.rules;

import java.util.Date;
import java.util.Vector;

public abstract class ScheduleNode {

    /** AUTOMATIC */
    public static class Always extends ScheduleNode {
    }

    /** The elements of a custom schedule, in source order. */
    public static class ScheduleElements extends ScheduleNode {
        private final Vector _elements;

        ScheduleElements(Vector elements) {
            _elements = elements;
        }

        public Vector getElements() {
            return _elements;
        }
    }

    /** EVERY n HOURS, MINUTES or SECONDS */
    public abstract static class Every extends ScheduleNode {
        private final int _interval;

        Every(int interval) {
            _interval = interval;
        }

        public int getInterval() {
            return _interval;
        }
    }

    public static class EveryHours extends Every {
        EveryHours(int interval) {
            super(interval);
        }
    }

    public static class EveryMinutes extends Every {
        EveryMinutes(int interval) {
            super(interval);
        }
    }

    public static class EverySeconds extends Every {
        EverySeconds(int interval) {
            super(interval);
        }
    }

    /** ON (...) */
    public abstract static class On extends ScheduleNode {
        private final int[] _values;

        On(int[] values) {
            _values = values;
        }

        public int[] getDateValues() {
            return _values;
        }
    }

    /** Days of the week, 1 = Sunday ... 7 = Saturday as in java.util.Calendar. */
    public static class OnDaysOfWeek extends On {
        OnDaysOfWeek(int[] values) {
            super(values);
        }
    }

    /** Days of the month, 1 ... 31. */
    public static class OnDaysOfMonth extends On {
        OnDaysOfMonth(int[] values) {
            super(values);
        }
    }

    /** START TIME 'time' */
    public static class StartingTime extends ScheduleNode {
        private final Date _time;

        StartingTime(Date time) {
            _time = time;
        }

        public Date getStartingTime() {
            return _time;
        }
    }

    /** BETWEEN 'time' AND 'time' */
    public static class Between extends ScheduleNode {
        private final Date _start;
        private final Date _end;

        Between(Date start, Date end) {
            _start = start;
            _end = end;
        }

        public Date getStartTime() {
            return _start;
        }

        public Date getEndTime() {
            return _end;
        }
    }

    /** START DATE 'date' */
    public static class StartingDate extends ScheduleNode {
        private final Date _date;

        StartingDate(Date date) {
            _date = date;
        }

        public Date getStartingDate() {
            return _date;
        }
    }
}
