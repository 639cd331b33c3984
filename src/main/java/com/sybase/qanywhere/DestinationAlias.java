/*
 * Holds an alias name fixed at construction and a replaceable array of Member records, each naming
 * a client, a queue and a condition string. Member has a copy constructor, but the alias keeps and
 * returns the array it was given, so editing a member obtained from getMembers edits the alias.
 */
package com.sybase.qanywhere;

/**
 * A destination alias of a server message store: a name that stands for a set of members, each
 * a client's queue with an optional condition.
 */
public class DestinationAlias {

	/**
	 * A member of a destination alias. A null or empty queue is the client's default queue.
	 */
	public static class Member {

		private String _client;
		private String _queue;
		private String _condition;

		public Member(String client, String queue, String condition) {
			_client = client;
			_queue = queue;
			_condition = condition;
		}

		/**
		 * copy constructor
		 * @param m member to be copied
		 */
		public Member(Member m) {
			// Delegates to the three-argument constructor, so the copy starts with the same string
			// values but has its own fields; later setters on one member leave the other
			// unchanged.
			this(m._client, m._queue, m._condition);
		}

		public String getClient() {
			return _client;
		}

		public void setClient(String client) {
			_client = client;
		}

		public String getQueue() {
			return _queue;
		}

		public void setQueue(String queue) {
			_queue = queue;
		}

		public String getCondition() {
			return _condition;
		}

		public void setCondition(String condition) {
			_condition = condition;
		}
	}

	private String _name;
	private Member[] _members;

	/**
	 * @param name the name of the alias
	 * @param members the members, or null
	 */
	public DestinationAlias(String name, Member[] members) {
		_name = name;
		// The array is stored as given, not copied, so changes the caller makes to it later show
		// through getMembers.
		_members = members;
	}

	public String getName() {
		return _name;
	}

	/**
	 * Returns the members themselves, not copies, or null.
	 */
	public Member[] getMembers() {
		return _members;
	}

	public void setMembers(Member[] members) {
		_members = members;
	}
}
