/* Stand-in for the rules language's schedule parser: reads AUTOMATIC or a list of ON, START TIME,
 * START DATE, BETWEEN and EVERY elements into ScheduleNode objects. */
package ianywhere.message.rules;

import java.text.DateFormatSymbols;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class ScheduleParser extends Parser {

    private final String _datePattern;
    private final String _timePattern;

    public ScheduleParser(String datePattern, String timePattern) {
        _datePattern = datePattern;
        _timePattern = timePattern;
    }

    public ScheduleNode parseSchedule(String text) throws ParserException {
        start(text);
        if (isWord("AUTOMATIC")) {
            next();
            if (_kind != END) {
                throw error();
            }
            return new ScheduleNode.Always();
        }
        Vector elements = new Vector();
        while (_kind != END) {
            elements.add(element());
        }
        return new ScheduleNode.ScheduleElements(elements);
    }

    private ScheduleNode element() throws ParserException {
        if (isWord("ON")) {
            next();
            return days();
        }
        if (isWord("START")) {
            next();
            if (isWord("TIME")) {
                next();
                return new ScheduleNode.StartingTime(date(_timePattern));
            }
            expect("DATE");
            return new ScheduleNode.StartingDate(date(_datePattern));
        }
        if (isWord("BETWEEN")) {
            next();
            Date start = date(_timePattern);
            expect("AND");
            return new ScheduleNode.Between(start, date(_timePattern));
        }
        expect("EVERY");
        if (_kind != NUMBER || !_token.matches("\\d{1,9}")) {
            throw error();
        }
        int interval = Integer.parseInt(_token);
        next();
        String unit = _kind == WORD ? _token.toUpperCase() : "";
        ScheduleNode node;
        if (unit.matches("HOURS?")) {
            node = new ScheduleNode.EveryHours(interval);
        } else if (unit.matches("MINUTES?")) {
            node = new ScheduleNode.EveryMinutes(interval);
        } else if (unit.matches("SECONDS?")) {
            node = new ScheduleNode.EverySeconds(interval);
        } else {
            throw error();
        }
        next();
        return node;
    }

    /** The list after ON: weekday names or days of the month, not mixed. */
    private ScheduleNode days() throws ParserException {
        expect("(");
        List<Integer> weekdays = new ArrayList<Integer>();
        List<Integer> monthDays = new ArrayList<Integer>();
        while (true) {
            if (_kind == NUMBER || (_kind == STRING && _token.trim().matches("\\d+"))) {
                int day = _token.trim().matches("\\d{1,2}") ? Integer.parseInt(_token.trim()) : 0;
                // 32 stands for the last day of the month.
                if (day < 1 || day > 32) {
                    throw new ParserException("Invalid day of the month '" + _token + "' (position " + (_start + 1) + ")");
                }
                monthDays.add(day);
            } else if (_kind == STRING || _kind == WORD) {
                weekdays.add(weekday(_token.trim()));
            } else {
                throw error();
            }
            next();
            if (!isSymbol(",")) {
                break;
            }
            next();
        }
        expect(")");
        if (!weekdays.isEmpty() && !monthDays.isEmpty()) {
            throw new ParserException("Days of the week and days of the month cannot be mixed");
        }
        List<Integer> list = weekdays.isEmpty() ? monthDays : weekdays;
        int[] values = new int[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = list.get(i);
        }
        return weekdays.isEmpty() ? new ScheduleNode.OnDaysOfMonth(values) : new ScheduleNode.OnDaysOfWeek(values);
    }

    /** The Calendar number of a weekday named in the default locale or in English. */
    private int weekday(String name) throws ParserException {
        for (Locale locale : new Locale[] { Locale.getDefault(), Locale.ENGLISH }) {
            String[] names = DateFormatSymbols.getInstance(locale).getWeekdays();
            for (int i = 1; i < names.length; i++) {
                if (names[i].equalsIgnoreCase(name)) {
                    return i;
                }
            }
        }
        throw new ParserException("Unknown day of the week '" + name + "' (position " + (_start + 1) + ")");
    }

    /** A quoted date or time in the given pattern. */
    private Date date(String pattern) throws ParserException {
        if (_kind != STRING) {
            throw error();
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(_token, position);
        if (date == null || position.getIndex() != _token.length()) {
            throw new ParserException("Invalid date or time '" + _token + "' (position " + (_start + 1) + ")");
        }
        next();
        return date;
    }
}
