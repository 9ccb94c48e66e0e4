/*
 * Holds the media rule settings of a custom backup job with their defaults, numeric values kept as
 * strings, along with the list of available media pools. The pool list is wrapped in an Observable
 * whose needUpdate only marks it changed, so observers hear of a change only when notifyObservers
 * is called on it.
 */
package cai.arcserve.backup;

import java.util.Observable;
import java.util.Vector;

public class CustomMediaRuleData {
    /**
     * Values for theFirstMediaRule (0 to 3) and, below, theSpanMediaRule (0 to 2).
     */
    public static final int FIRST_MEDIA_RULE_1 = 0;
    public static final int FIRST_MEDIA_RULE_2 = 1;
    public static final int FIRST_MEDIA_RULE_3 = 2;
    public static final int FIRST_MEDIA_RULE_4 = 3;
    public static final int SPAN_MEDIA_RULE_1 = 0;
    public static final int SPAN_MEDIA_RULE_2 = 1;
    public static final int SPAN_MEDIA_RULE_3 = 2;

    String theMediaPoolNameStr = new String("");//init as "".
    String theSessionRetentionStr = "7";

    boolean isEjectMedia = false;

    int theFirstMediaRule = 0;        //0 1 2 3
    boolean isTimeoutForFirstMedia = true;
    String theFirstMediaTimeoutStr = "5";

    int theSpanMediaRule = 0;         //0 1 2
    boolean isTimeoutForSpanMedia = false;
    String theSpanMediaTimeoutStr = "60";

    boolean isNewMediaPool = false;

    // available media pools
    public ObservableVector allMediaPools = new ObservableVector(this);

    public void destroy() {
    }

    /**
     * Replaces the pool list with a new object, so observers added to the old list are not carried
     * over.
     */
    public void resetAllMediaPools() {
        allMediaPools = new ObservableVector(this);
    }

    static class ObservableVector extends Observable {
        private Vector v;
        private final CustomMediaRuleData owner;

        public ObservableVector(CustomMediaRuleData theOwner) {
            owner = theOwner;
            v = new Vector();
        }

        public Object elementAt(int i) {
            return v.elementAt(i);
        }

        public void add(Object obj) {
            v.add(obj);
        }

        public int size() {
            return v.size();
        }

        public void clear() {
            v.clear();
        }

        public void needUpdate() {
            setChanged();
        }

        public boolean contains(Object obj) {
            return v.contains(obj);
        }
    }
}
