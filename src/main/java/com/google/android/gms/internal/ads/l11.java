/*
 * Lazily splits the text s into string pieces behind the Iterator interface, one piece per hasNext
 * and next pair. hasNext runs a, which finds the next piece, stores it in q and marks state r as
 * ready. next runs b, which hands that piece out and resets the state so the following call
 * searches again. The k11 subclass's mode v chooses the cut: mode 0 cuts at each character the
 * matcher held in w accepts, and any other mode cuts fixed runs of 4000 characters. t is the
 * offset where the next piece starts, and u counts the pieces left before the last one takes the
 * rest of the text.
 */
package com.google.android.gms.internal.ads;

import games.connect.ComponentFactory;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class l11 implements Iterator {
    public String q;
    public int r = 2;
    public int t = 0;
    public int u;
    public final CharSequence s;

    public l11(li0 settings, CharSequence text) {
        Object unused = settings.r;
        // Integer.MAX_VALUE leaves the piece count effectively unlimited until u is lowered.
        this.u = Integer.MAX_VALUE;
        this.s = text;
    }

    // r holds the state: 1 = value ready, 2 = needs computing, 3 = done, 4 = computing
    public final boolean a() {
        int state = this.r;
        // State 4 means a search is already running, so a call made during the search fails.
        if (state == 4) {
            throw new IllegalStateException();
        }
        switch (state - 1) {
            case 0:
                return true;
            case 2:
                return false;
            default:
                // Marked as computing before the search starts; the search ends with state 1 and a
                // piece in q, or state 3 and none.
                this.r = 4;
                String str = null;
                int start = this.t;
                while (true) {
                    int end = this.t;
                    // t is -1 once the last piece has been cut, and that ends iteration.
                    if (end == -1) {
                        this.r = 3;
                        break;
                    }
                    k11 splitter = (k11) this;
                    int mode = splitter.v;
                    CharSequence toSplit = splitter.s;
                    separator:
                    switch (mode) {
                        case 0: {
                            int length = toSplit.length();
                            ComponentFactory.checkPositionIndex(end, length);
                            // Scans forward from the piece start and stops on the first character
                            // the matcher accepts; end becomes -1 when none is left. Example: with
                            // a matcher accepting ',' on "a,b", the scan from 0 stops at 1 and the
                            // piece is "a".
                            for (; end < length; end++) {
                                d9 matcherHolder = (d9) splitter.w;
                                if (((z01) matcherHolder.r).a(toSplit.charAt(end))) {
                                    break separator;
                                }
                            }
                            end = -1;
                            break;
                        }
                        default:
                            // A fixed-size piece ends 4000 characters after its start while that
                            // is still inside the text; otherwise the rest of the text is the
                            // final piece.
                            end += 4000;
                            if (end < toSplit.length()) {
                                break;
                            }
                            end = -1;
                            break;
                    }
                    CharSequence charSequence = this.s;
                    int nextOffset;
                    // With no cut left, the piece runs to the end of the text and t becomes -1, so
                    // the next call reports the end.
                    if (end == -1) {
                        end = charSequence.length();
                        this.t = -1;
                        nextOffset = -1;
                    } else {
                        switch (mode) {
                            case 0:
                                // Mode 0 skips the separator character itself, while the
                                // fixed-size mode starts the next piece exactly where this one
                                // ended. In the ',' example t becomes 2, the second call returns
                                // "b", and the third call finds t at -1.
                                nextOffset = end + 1;
                                break;
                            default:
                                nextOffset = end;
                                break;
                        }
                        this.t = nextOffset;
                    }
                    // A next offset equal to the start would return the same piece again and
                    // again. The offset is therefore bumped by one, drops to -1 once it passes the
                    // end of the text, and the search repeats.
                    if (nextOffset == start) {
                        nextOffset++;
                        this.t = nextOffset;
                        if (nextOffset > charSequence.length()) {
                            this.t = -1;
                        }
                        continue;
                    }
                    if (start < end) {
                        charSequence.charAt(start);
                    }
                    if (start < end) {
                        charSequence.charAt(end - 1);
                    }
                    int remaining = this.u;
                    // With one piece left in the budget, this piece takes all the remaining text
                    // and iteration ends after it.
                    if (remaining == 1) {
                        end = charSequence.length();
                        this.t = -1;
                        if (end > start) {
                            charSequence.charAt(end - 1);
                        }
                    } else {
                        this.u = remaining - 1;
                    }
                    str = charSequence.subSequence(start, end).toString();
                    break;
                }
                this.q = str;
                // State 3 is set inside the loop only when no piece was found.
                if (this.r != 3) {
                    this.r = 1;
                    return true;
                }
                return false;
        }
    }

    public final Object b() {
        if (!a()) {
            throw new NoSuchElementException();
        }
        // The state goes back to 2 so the next hasNext searches again, and q is cleared so the
        // piece is not kept after it is handed out.
        this.r = 2;
        String str = this.q;
        this.q = null;
        return str;
    }

    /**
     * Removal is not supported, so remove always throws.
     */
    public final void c() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return a();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return b();
    }

    @Override // java.util.Iterator
    public final void remove() {
        c();
    }
}
