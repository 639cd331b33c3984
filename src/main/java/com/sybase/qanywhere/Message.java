package com.sybase.qanywhere;

import ianywhere.message.MessageBean;
import ianywhere.message.qa.QAAddress;
import ianywhere.message.qa.QAMessage;
import ianywhere.message.qa.QAMessageException;
import ianywhere.message.qarepository.QAMessageHelper;
import ianywhere.objrepos.ObjectRepositoryException;

import java.util.Date;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.Properties;

/**
 * An object representing a QAnywhere local message. 
 * <p>
 * A message is either of type BINARY or TEXT.
 * Both types of message have headers and a payload. Headers are retrieved through
 * <code>getProperties()</code>. The payload content is 
 * retrieved through <code>getBinaryContent()</code> or <code>getTextContent()</code>,
 * depending on the message type.
 * @see Database
 */
public class Message {

	/**
	 * The type of content in this message - whether it is in Text or Binary format.
	 */
	public enum Type {
		/** 
		 * This message is of unknown type
		 */
		UNKNOWN,
		/** 
		 * This message contains binary data
		 */
		BINARY,
		/** 
		 * This message contains text data
		 */
		TEXT 
	};

	/**
	 * The transmission status of a local message.
	 */
	public enum TransmissionStatus {
		/**
		 * Unknown transmission status.
		 */
		UNKNOWN (-1),
		/**
		 * The message has not yet been sent.
		 */
		UNSYNCHRONIZED (0), 
		/**
		 * The message is sent successfully.
		 */
		SYNCHRONIZED (1), 
		/**
		 * This is a local message which is never transmitted.
		 */
		LOCAL (2),
		/**
		 * The message is currently being synchronized.
		 */		
		SYNCHRONIZING (3),
		/**
		 * This message is paused.
		 */
		PAUSED (4);
		
		// Value as understood by MessageBean.getSyncStatus()
		private int _value;
		
		TransmissionStatus (int value) {
			_value = value;
		}
		
		int getValue() { 
			return _value;
		}
	};

	/**
	 * The delivery status of a local message.
	 */
	public enum Status {
		/**
		 * Unknown status.
		 */
		UNKNOWN (-1),
		/**
		 * The message has not yet been delivered.
		 */
		PENDING (1),
		/**
		 * The message has been successfully delivered.
		 */
		RECEIVED (60),
		/**
		 * The message is being received and has not yet been delivered.
		 */
		RECEIVING (10),
		/**
		 * The message expired.
		 */
		EXPIRED (30),
		/**
		 * A message has been rejected by its receiving client.
		 */
		UNRECEIVABLE (50),
		/**
		 * A message has been cancelled by its origin client.
		 */
		CANCELLED (40);

		// value as understood by MessageBean.getStatus()
		private int _value;

		Status(int value) {
			_value = value;
		}

		int getValue() { 
			return _value;
		}

		/**
		 * Test whether this is a "final" status which represents the end of a
		 * local message's life cycle.
		 * @return true if the status is EXPIRED or greater
		 */
		public boolean isFinal() {
			// Relies on the numeric codes, not on declaration order. EXPIRED 30, CANCELLED 40,
			// UNRECEIVABLE 50 and RECEIVED 60 are final. PENDING 1, RECEIVING 10 and UNKNOWN -1
			// are not. Any new code above 20 would count as final.
			return (_value > 20);
		}
	};

	//
	// Attributes
	//
	private MessageBean _messageBean;
	/**
	 * UNKNOWN means the kind has not been read yet, which is what lets getType cache its answer
	 * here.
	 */
	private Type _msgType = Type.UNKNOWN;
	private Properties _properties = null;
	/**
	 * Both destination fields are filled on first use; null means the address has not been parsed
	 * yet.
	 */
	private String _destinationClient = null;
	private String _destinationQueue = null;
	private Database _database = null;

	/**
	 * Create an object representing a QAnywhere local message
	 */
	Message (Database database, MessageBean bean) {
		_database = database;
		_messageBean = bean;
	}

	MessageBean getMessageBean(){
		return _messageBean;
	}

	Database getDatabase() {
		return _database;
	}

	/**
	 * Get the messageID for this message.
	 * @return the message ID.
	 */
	public String getID(){
		return _messageBean.getMsgId();
	}

	/**
	 * Get the QAnywhere client id of the originating client.
	 * @return The message's origin client id.
	 */
	public String getSourceClient(){
		return _messageBean.getOriginator();
	}

	/**
	 * Return the QAnywhere client Id of the destination client for the message.
	 * @return client id for destination client for this local message.
	 */
	public String getDestinationClient() {
		// Parsed once and cached, so later changes to the bean's address are not seen here. The
		// first character of the unflattened address is dropped, and an empty address would make
		// substring(1) throw.
		if(_destinationClient == null) {
			// parse destination address to get client
			_destinationClient = QAAddress.unflatten(_messageBean.getAddress()).getAddress().substring(1);
		}
		return _destinationClient;
	}

	/**
	 * Return the QAnywhere queue name of the destination client of the message.
	 * @return Name of destination queue for this local message.
	 */
	public String getDestinationQueue() {
		if(_destinationQueue == null) {
			// parse destination address to get queue
			_destinationQueue = QAAddress.unflatten(_messageBean.getAddress()).getNativeAddress();
		}
		return _destinationQueue;
	}

	/**
	 * Return whether message type is binary or text.
	 * @return BINARY if the message is a binary message;
	 * 		   TEXT for a text message.
	 */
	public Type getType(){
		// Every kind maps to BINARY or TEXT, so once set this field never returns to UNKNOWN and
		// the bean is read only once. For example, kind 2 gives TEXT, and kind 0 or 3 gives
		// BINARY.
		if (_msgType == Type.UNKNOWN){
			// Only Binary and Text are supported; anything else is treated as Binary
			int kind = _messageBean.getKind();

			if (kind == 1)
				_msgType = Type.BINARY;
			else if (kind == 2)
				_msgType = Type.TEXT;
			else
				_msgType = Type.BINARY;
		}
		return _msgType;
	}

	/**
	 * Get the size of the content of this message.
	 * @return the content size of this message. 
	 */
	public int getContentSize() {
		return _messageBean.getContentSize();
	}

	/**
	 * Get the contents of the message.
	 * @return contents of the message.
	 * @throws QAException
	 */
	public byte[] getContent() throws QAException {
		// The whole payload comes back as one array, so OutOfMemoryError is turned into a
		// QAException. IllegalStateException is reported together with the owning database.
		try{
			return _messageBean.getContent();
		}
		catch(ObjectRepositoryException o) {
			throw new QAException(o);
		}
		catch(IllegalStateException ise) {
			throw new QAException (_database, ise);
		}
		catch(OutOfMemoryError oom){
			throw new QAException(oom);
		}
	}

	/**
	 * Get the contents of the message as binary data.
	 * @param maxBytes maximum number of bytes of the message to retrieve.
	 * @return the contents of this local message as binary data.
	 * @throws QAException 
	 */
	public byte[] getBinaryContent(int maxBytes) throws QAException{
		try{
			// Rewinds first, so each call starts at the beginning of the payload and returns at
			// most maxBytes, rather than continuing a previous read.
			_messageBean.resetRead();
			return _messageBean.readNextBytes(maxBytes);
		}
		catch(ObjectRepositoryException o) {
			throw new QAException(o);
		}
		catch(IllegalStateException ise) {
			throw new QAException (_database, ise);
		}
		catch(OutOfMemoryError oom){
			throw new QAException(oom);
		}
	}

	/**
	 * Get the contents of the message as text data.
	 * @param charCount maximum number of characters of the message to retrieve.
	 * @return the contents of this local message as textual data.
	 * @throws QAException 
	 */
	public String getTextContent(int charCount) throws QAException{
		try{
			// Rewinds first, so each call returns at most charCount characters counted from the
			// start of the text.
			_messageBean.resetRead();
			return _messageBean.readNextChars(charCount);
		}
		catch(ObjectRepositoryException o) {
			throw new QAException(o);
		}
		catch(IllegalStateException ise) {
			throw new QAException (_database, ise);
		}
		catch(OutOfMemoryError oom){
			throw new QAException(oom);
		}
	}

	/**
	 * Get the delivery status for this message.
	 * @return the message's delivery status, a <code>Status</code> value.
	 */
	public Status getStatus(){
		Status status;
		// These cases must stay equal to the Status constructor values. Any other code, -1
		// included, gives UNKNOWN.
		switch(_messageBean.getStatus()){
		case 1:
			status = Status.PENDING; break;

		case 10:
			status = Status.RECEIVING; break;

		case 30:
			status = Status.EXPIRED; break;

		case 50:
			status = Status.UNRECEIVABLE; break;

		case 60:
			status = Status.RECEIVED; break;

		case 40:
			status = Status.CANCELLED; break;

		default:
			status = Status.UNKNOWN; break;
		}
		return status;
	}

	/**
	 * Get the date/time of the current status for this message.
	 * @return the Date corresponding to the current status of the message.
	 */
	public Date getStatusDate() {
		return _messageBean.getStatusTime();
	}

	/**
	 * Get the transmission status for this message.
	 * @return the message's transmission status, a <code>TransmissionStatus</code> value.
	 */
	public TransmissionStatus getTransmissionStatus() {

		int syncStatus = _messageBean.getSyncStatus();

		TransmissionStatus ret_syncStatus = TransmissionStatus.UNKNOWN;

		// The range follows declaration order from UNSYNCHRONIZED to PAUSED and skips UNKNOWN. An
		// unmatched code falls through to UNKNOWN. A constant added after PAUSED would be left out
		// of the range.
		for (TransmissionStatus s : EnumSet.range (TransmissionStatus.UNSYNCHRONIZED,TransmissionStatus.PAUSED)){
			if (s.getValue() == syncStatus) {
				ret_syncStatus = s;
				break;
			}
		}

		return ret_syncStatus;
	}

	/**
	 * Get the sequence number for this message.
	 * @return the message's sequence number
	 */
	public int getSequenceNumber() {
		return _messageBean.getSeqNo();
	}

	/**
	 * Return the message's properties and, optionally, QAnywhere system properties.
	 * <p>Each property value is returned as its string form; a null value is
	 * returned as the localized NULL_MESSAGE_PROPERTY text.
	 * <p>
	 * If the message has no user-defined properties and 
	 * includeSystemProperties is false, then the returned java.util.Properties object 
	 * has no members (rather than null).
	 * @param includeSystemProperties if true, includes the extra system properties associated with this message in the 
	 * returned java.util.Properties object.
	 * @return the properties for this message (possibly empty)
	 */
	public Properties getProperties(boolean includeSystemProperties) {

		// A fresh Properties object is built on every call and replaces the field, so an object
		// returned earlier is not updated.
		_properties = new Properties();
		try {
			QAMessage message = QAMessageHelper.toQAMessage(_messageBean, true);
			Enumeration e = message.getPropertyNames();
			while(e.hasMoreElements()) {
				String name = (String) e.nextElement();
				if (!includeSystemProperties && (Database.isSystemProperty(name))) {
					continue;
				}
				Object obj = message.getObjectProperty(name);
				if( obj != null ) {
					_properties.put(name, obj.toString());
				}
				else {
					// Properties is a Hashtable and rejects null values, so the localized
					// NULL_MESSAGE_PROPERTY text is stored instead.
					_properties.put(name, SOSupport.getString("NULL_MESSAGE_PROPERTY"));
				}
			}
		}
		catch (QAMessageException e) {
			// ignored; the properties collected so far are returned
		}
		return _properties;
	}

	/**
	 * Get the delivery priority for this local message.
	 * @return the delivery priority for this local message
	 */
	public int getPriority() {
		return _messageBean.getPriority();
	}

	/**
	 * Return the expiration date for this message.
	 * @return the expiration date for this message.
	 */
	public Date getExpiryDate() {
		return _messageBean.getExpires();
	}

	/**
	 * Get the date and time this message was created.
	 * @return Date when this message was created, or null if unavailable.
	 */
	public Date getCreationDate() {
		Date creationDate = null;
		try {
			QAMessage message = QAMessageHelper.toQAMessage(_messageBean, true);
			// Only a Long is accepted and is read as milliseconds since the epoch. A missing
			// property, any other type or a conversion failure all give null.
			Object obj = message.getObjectProperty("ias_Timestamp");
			if (obj instanceof Long) {
				creationDate = new Date(((Long)obj).longValue());
			}  
		}
		catch (QAMessageException e) {
			// ignored; null is returned
		}
		return creationDate;
	}
}
