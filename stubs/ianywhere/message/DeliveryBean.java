/* Stand-in for the message server's delivery bean: one row of ml_qa_delivery, a status that a
 * message had at a time. */
package ianywhere.message;

import java.util.Date;

public class DeliveryBean {

    private final String _address;
    private final int _status;
    private final int _syncStatus;
    private final Date _statusTime;

    public DeliveryBean(String address, int status, int syncStatus, Date statusTime) {
        _address = address;
        _status = status;
        _syncStatus = syncStatus;
        _statusTime = statusTime;
    }

    public String getAddress() {
        return _address;
    }

    public int getStatus() {
        return _status;
    }

    public int getSyncStatus() {
        return _syncStatus;
    }

    public Date getStatusTime() {
        return _statusTime;
    }
}
