package norsanor.callerscreen.phonedailer;

import java.util.HashMap;

/**
 * RVAdapter implements this and returns the map given to its constructor.
 */
public interface FastScrollRecyclerViewInterface {

    /**
     * Returns a HashMap<String, Integer> mapping a section to a position in the list
     * For example: <"A", 0>, <"B", 5>, ...
     * @return HashMap<String, Integer> map
     */
    public HashMap<String, Integer> getMapIndex();

}
