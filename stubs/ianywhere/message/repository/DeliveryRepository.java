/* Stand-in for the message repository's store of delivery history (ml_qa_delivery); the plug-in
 * reaches it through MessageEnvironment.getDeliveryRepository only. */
package ianywhere.message.repository;

import ianywhere.message.DeliveryBean;

import java.sql.Connection;
import java.util.Date;
import java.util.List;

public class DeliveryRepository extends Repository {

    DeliveryRepository(Connection connection) {
        super(connection);
    }

    public DeliveryBean[] getByMessage(String msgId) {
        List<DeliveryBean> list = query(
            "SELECT address, status, sync_status, status_time FROM ml_qa_delivery WHERE msgid = ? ORDER BY status_time",
            -1, rs -> new DeliveryBean(rs.getString(1), rs.getInt(2), rs.getInt(3), new Date(rs.getLong(4))), msgId);
        return list.toArray(new DeliveryBean[list.size()]);
    }
}
