/*
 * Looks up ConversationInfo entries by position: keys holds String keys in order, and entries maps
 * each key to its info.
 */
package cn.dradaria.zbiglauncher.index;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContactIndex {
	public List keys = new ArrayList();
	public Map entries = new HashMap();

	public final ConversationInfo getEntry(int index) {
		if ((this.keys == null) || (this.entries == null))
			return null;
		// The index must be within the bounds of keys or List.get throws. A key with no map entry
		// gives null.
		String key = (String) this.keys.get(index);
		return ((ConversationInfo) this.entries.get(key));
	}
}
