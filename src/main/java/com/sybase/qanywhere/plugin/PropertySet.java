/*
 * Keeps an in-memory working copy of QAnywhere properties and turns edits into pending database
 * operations. Each property is held in a PropertyWrapper whose state records whether it is
 * unchanged, changed, newly added or deleted. add, editProperty and delete only alter these
 * wrappers and the list. commit then walks the list and has each wrapper apply its state to a
 * Database, reporting a failure for one property without stopping the rest. getFilteredProperties
 * returns the current view: entries not marked deleted, filtered by client, name prefix and system
 * status, and sorted by name.
 */
package com.sybase.qanywhere.plugin;

import com.sybase.qanywhere.Database;
import com.sybase.qanywhere.Property;
import com.sybase.qanywhere.QAException;
import com.sybase.sqlanywhere.util.MessageText;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

class PropertySet
{
    private ArrayList<PropertyWrapper> _list;

    /**
     * Wraps either an existing Property or a new entry with no backing Property, and caches
     * client, name and value; getValue returns the edited value.
     */
    private static class PropertyWrapper
	implements Property
    {
        private Property _property;
        private State _state;
        private String _client;
        private String _name;
        private String _value;
        
        enum State {
            UNCHANGED, CHANGED, NEW, DELETED
        };
        
        PropertyWrapper(Property p)
        {
            _property = p;
            _client = p.getClient();
            _name = p.getName();
            _value = p.getValue();
            _state = State.UNCHANGED;
        }

        PropertyWrapper(String c, String n, String v)
        {
            _property = null;
            _client = c;
            _name = n;
            _value = v;
            _state = State.NEW;
        }
        
        boolean isNew()
        {
            return _state == State.NEW;
        }
        
        /**
         * A NEW wrapper is never marked DELETED, because nothing exists in the database to delete;
         * PropertySet.delete removes such entries from the list instead.
         */
        void delete()
        {
            if (!isNew()) {
                _state = State.DELETED;
            }
        }
        
        boolean isDeleted()
        {
            return _state == State.DELETED;
        }
        
        boolean isChanged()
        {
            return _state == State.CHANGED;
        }
        
        public String getClient()
        {
            return _client;
        }
        
        public String getName()
        {
            return _name;
        }
        
        public String getValue()
        {
            return _value;
        }
        
        void setValue(String v)
        {
            _value = v;
            // Only UNCHANGED moves to CHANGED; a NEW entry stays NEW, so addProperty later inserts
            // its latest value.
            if (_state == State.UNCHANGED) {
                _state = State.CHANGED;
            }
        }
        
        void commit(Database con)
	    throws QAException
        {
            // UNCHANGED has no case and sends nothing; DELETED and CHANGED act on the original
            // Property, while NEW, which has none, is added by client, name and value.
            switch (_state) {
            case DELETED:
                con.deleteProperty(_property);
                break;
                
            case CHANGED:
                con.editProperty(_property, _value);
                break;
                
            case NEW:
                con.addProperty(_client, _name, _value);
                break;
            }
        }
    }

    PropertySet(Property[] properties)
    {
	int capacity;
	
	if (properties != null) {
	    // Ten spare slots allow for later additions; a null array gives an empty set with capacity
	    // 10.
	    capacity = properties.length + 10; // leave room for growth
	} else {
	    capacity = 10;
	}

        _list = new ArrayList<PropertyWrapper>(capacity);
	if (properties != null) {
	    for (int i = 0; i < properties.length; i++) {
		_list.add(new PropertyWrapper(properties[i]));
	    }
	}
    }
    
    Property[] getFilteredProperties(
	String client, String prefix, boolean includeReserved)
    {
        Property[] finalArray = null;
	ArrayList<PropertyWrapper> vector = new ArrayList<PropertyWrapper>();
        
        for (int i = 0; i < _list.size(); i++) {
	    PropertyWrapper p = _list.get(i);
	    if (!p.isDeleted()) {
		// A null client matches every entry; otherwise the client and the name prefix are compared
		// case-insensitively, so the prefix "net" matches "NetworkName".
		if (client == null || p.getClient().equalsIgnoreCase(client)) {
		    if (prefix != null) {
			String name = p.getName();
			if (name.length() < prefix.length() ||
			    !name.regionMatches(true, 0, prefix, 0, 
					        prefix.length()))
			{
			    continue;
			}
		    }
		    // Entries that Support.isSystemProperty flags are dropped unless includeReserved is
		    // true.
		    if (includeReserved ||
			!Support.isSystemProperty(p.getName()))
		    {
			vector.add(p);
		    }
		}
	    }
	}

	// copy the ArrayList to a normal array
	finalArray = new Property[vector.size()];
	vector.toArray(finalArray);

	// sort the result
	Arrays.sort(finalArray, new Comparator<Property>() {
		public int compare(Property left, Property right)
		{
		    // Compares names with the default locale's Collator, so the order follows locale rules
		    // rather than raw character codes.
		    return Collator.getInstance().compare(left.getName(), 
							  right.getName());
		}
	    });
	
	return finalArray;
    }
    
    void add(String client, String name, String value)
    {
        PropertyWrapper prop = new PropertyWrapper(client, name, value);
        // No duplicate check is made; if the name already exists, editProperty and delete act on
        // whichever matching entry comes first in the list.
        _list.add(prop);
    }
    
    void editProperty(String client, String name, String value)
    {
        for (int i = 0; i < _list.size(); i++) {
            PropertyWrapper prop = _list.get(i);
            // Only the first entry matching client and name is changed. Deleted entries are skipped.
            if (prop.isDeleted() || (client != null && !prop.getClient().equalsIgnoreCase(client))) {
                // client was passed and client does not match, skip it
                continue;
            }
            
            // Names match case-insensitively; if nothing matches, the call changes nothing and
            // adds no entry.
            if (prop.getName().equalsIgnoreCase(name)) {
                prop.setValue(value);
                break;
            }
        }
    }

    void delete(String client, String name)
    {
        for (int i = 0; i < _list.size(); i++) {
            PropertyWrapper prop = _list.get(i);
            if (prop.isDeleted() || (client != null && !prop.getClient().equalsIgnoreCase(client))) {
                // client was passed and client does not match, skip it
                continue;
            }
            
            if (prop.getName().equalsIgnoreCase(name)) {
                // A NEW entry is simply dropped, since nothing was stored yet; an existing one is
                // only marked DELETED so that commit can remove it from the database.
                if (prop.isNew()) {
                    _list.remove(prop);
                } else {
                    prop.delete();
                }
                // Stops at the first match, which also avoids iterating further after the list was
                // changed.
                break;
            }
        }
    }

    void commit(Database con)
    {
        for (int i = 0; i < _list.size(); i++) {
            PropertyWrapper p = _list.get(i);
            // Each entry is committed on its own; a QAException is shown with the property's name
            // and the loop goes on with the next entry.
            try {
		p.commit(con);
	    } catch (QAException ex) {
		Support.showQAException(ex, MessageText.format(
		    Support.getString("PROP_SET_ERRM"),
		    new Object[] { p.getName() }));
	    }
	}
    }
}
