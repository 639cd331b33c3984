package com.sybase.qanywhere;

import ianywhere.message.DeliveryBean;

import java.util.Date;
import java.util.EnumSet;

/**
 * Contains an item in the time stamped history of a local message.
 */
public class MessageHistory implements Comparable<MessageHistory>{

	private String _event;
	private Date _date;
	private Message.Status _deliveryStatus;
	private Message.TransmissionStatus _syncStatus;

	/**
	 * Codes with no matching constant become UNKNOWN. Both ranges follow declaration order, not
	 * numeric value. PENDING to CANCELLED covers every Status except UNKNOWN, even though RECEIVED
	 * (60) is declared before RECEIVING (10).
	 */
	MessageHistory(DeliveryBean deliveryBean) {
		
		_date = deliveryBean.getStatusTime();
		
		_syncStatus = Message.TransmissionStatus.UNKNOWN;
		
		int syncStatus = deliveryBean.getSyncStatus();
		
		// Convert getSyncStatus() int value into TransmissionStatus enum
		for (Message.TransmissionStatus status : EnumSet.range (Message.TransmissionStatus.UNSYNCHRONIZED,Message.TransmissionStatus.PAUSED)){
			if (status.getValue() == syncStatus) {
				_syncStatus = status;
				break;
			}
		}

		_deliveryStatus = Message.Status.UNKNOWN;

		int deliveryStatus = deliveryBean.getStatus();
		
		// Convert getStatus() int value into Status enum
		for (Message.Status status : EnumSet.range (Message.Status.PENDING,Message.Status.CANCELLED)){
			if (status.getValue() == deliveryStatus) {
				_deliveryStatus = status;
				break;
			}
		}
	}

	/** 
	 * Returns the date that this history entry was created.
	 * @return the date
	 */
	public Date getDate(){
		return _date;
	}

	/** 
	 * Returns the synchronization (transmission) status at the time this entry was written. 
	 * @return a <code>TransmissionStatus</code> code.
	 */
	public Message.TransmissionStatus getSynchronizationStatus(){
		return _syncStatus;
	}

	/** 
	 * Returns the delivery status at the time this entry was written.
	 * @return a <code>Status</code> code.
	 */
	public Message.Status getDeliveryStatus(){
		return _deliveryStatus;
	}

	/** 
	 * Orders history entries by their date.
	 */
	@Override
	public int compareTo(MessageHistory history){
		// Ordering uses the date only, so entries with equal dates compare as 0. A null date
		// throws NullPointerException.
		return _date.compareTo(history._date);
	}
}
