/*
 * Two-argument function object whose kind picks one of two behaviours. Kind 0 searches a character
 * sequence from a start index for the earliest position where any string from a list begins. It
 * returns that position and the matched string's length, or null when nothing matches. Any other
 * kind treats its arguments as a Composite and a Component and returns their combination. The list
 * and the case flag are fixed at construction.
 */
package textsearch;

import lang.Preconditions;
import f4.ValuePair;

import i4.Component;
import i4.Composite;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import functions.Function2;

import p4.ArityFunction;

import s4.IndexRange;
import s4.SteppedRange;

public final class FindAnyMatch extends ArityFunction implements Function2 {
    public final int kind;
    public final Object values;
    public final boolean ignoreCase;

    public FindAnyMatch(Object values, boolean ignoreCase, int kind) {
        super(2);

        this.values = values;
        this.ignoreCase = ignoreCase;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object index) {
        switch (kind) {
            case 0: {
                // Finds the first of the strings occurring at or after the start index
                // and returns (index, length of the matched string).
                CharSequence text = (CharSequence) receiver;
                int startIndex = ((Number) index).intValue();
                Preconditions.checkNotNullParameter(text, "$this$$receiver");
                List strings = (List) this.values;
                boolean ignoreCase = this.ignoreCase;
                ValuePair match;
                found:
                {
                    // A single string with case-sensitive matching uses a plain indexOf; the size
                    // checks below cannot fail here, because this condition already fixes the size
                    // at one.
                    if (!ignoreCase && strings.size() == 1) {
                        int size = strings.size();
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }

                        if (size != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        }

                        String str = (String) strings.get(0);

                        int position = StringMatching.indexOf(text, str, startIndex, false, 4);
                        // A negative position from indexOf means the string is absent, which maps
                        // to no match.
                        if (position >= 0) {
                            match = new ValuePair(position, str);
                        } else {
                            match = null;
                        }
                    } else {
                        // A negative start is clamped, so startIndex -3 scans from 0.
                        int current = startIndex < 0 ? 0 : startIndex;
                        // The positions to try are taken from this range's step and last values.
                        SteppedRange indices = new IndexRange(current, text.length());
                        boolean isString = text instanceof String;

                        int step = indices.step;
                        int last = indices.last;

                        // A String uses regionMatches, and other CharSequence types use the
                        // char-based regionMatchesChars in the else branch; both loops are
                        // otherwise the same.
                        if (isString) {
                            // This test skips the scan when the range is empty, for example when
                            // the start lies past the end.
                            if ((step > 0 && current <= last) || (step < 0 && last <= current)) {
                                while (true) {
                                    String matched = null;
                                    // At each position the strings are tried in list order, and
                                    // the first that matches wins: for text abc at 0 with [ab, a]
                                    // the result is ab, length 2, not a.
                                    Iterator iterator = strings.iterator();
                                    while (iterator.hasNext()) {
                                        String str = (String) iterator.next();
                                        if (StringMatching.regionMatches(0, current, str.length(), str, (String) text, ignoreCase)) {
                                            matched = str;
                                            break;
                                        }
                                    }

                                    if (matched != null) {
                                        match = new ValuePair(current, matched);
                                        // Leaving the labelled block keeps match set and skips the
                                        // null fallback below.
                                        break found;
                                    }

                                    // Stopping on equality with last, instead of stepping past it,
                                    // cannot overflow when last sits at an integer bound.
                                    if (current == last) {
                                        break;
                                    }

                                    current += step;
                                }
                                // Reached only after every position was tried without a match.
                                match = null;
                            } else {
                                match = null;
                            }
                        } else if ((step > 0 && current <= last) || (step < 0 && last <= current)) {
                            while (true) {
                                String matched = null;
                                Iterator iterator = strings.iterator();
                                while (iterator.hasNext()) {
                                    String str = (String) iterator.next();
                                    if (StringMatching.regionMatchesChars(str, text, current, str.length(), ignoreCase)) {
                                        matched = str;
                                        break;
                                    }
                                }

                                if (matched != null) {
                                    match = new ValuePair(current, matched);
                                    break found;
                                }

                                if (current == last) {
                                    break;
                                }

                                current += step;
                            }
                            match = null;
                        } else {
                            match = null;
                        }
                    }
                }

                // The result replaces the matched string with its length: a match of ab at 3
                // becomes (3, 2).
                ValuePair result = null;
                if (match != null) {
                    Integer length = ((String) match.second).length();
                    result = new ValuePair(match.first, length);
                }

                return result;
            }

            default: {
                Composite composite = (Composite) receiver;
                Component component = (Component) index;
                // Here the two parameters are cast without checks to Composite and Component, so
                // other types throw ClassCastException.
                return composite.combine(component);
            }
        }
    }
}
