/* Stand-in for the message repository's store of messages: the rows of ml_qa_messages that one
 * view holds (on a server store the live or the archived messages, on a client store all). The
 * search conditions are SQL over the table, under its own name. */
package ianywhere.message.repository;

import ianywhere.message.MessageBean;
import ianywhere.objrepos.ObjectNotInRepositoryException;
import ianywhere.objrepos.ObjectRepositoryException;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageBeanRepository extends Repository {

    /** The value of the archived column of this view's rows, or null for every row. */
    private final Integer _archived;

    MessageBeanRepository(Connection connection, Integer archived) {
        super(connection);
        _archived = archived;
    }

    /** The WHERE clause of this view and a condition, with its parameter values into params. */
    private String where(String cond, Object[] condParams, List<Object> params) {
        String where = (_archived == null) ? " WHERE 1 = 1" : " WHERE archived = ?";
        if (_archived != null) {
            params.add(_archived);
        }
        if ((cond != null) && (cond.length() > 0)) {
            where += " AND (" + cond + ")";
            if (condParams != null) {
                params.addAll(Arrays.asList(condParams));
            }
        }
        return where;
    }

    private static String orderBy(String[] sorter) {
        return (sorter == null) ? "" : " ORDER BY " + String.join(", ", sorter);
    }

    public MessageBean[] getByCondition(String cond, Object[] params, String[] sorter, int limit) {
        List<Object> values = new ArrayList<Object>();
        String sql = "SELECT " + MessageBean.COLUMNS + " FROM ml_qa_messages" + where(cond, params, values) + orderBy(sorter);
        List<MessageBean> list = query(sql, limit, rs -> new MessageBean(_connection, rs), values.toArray());
        return list.toArray(new MessageBean[list.size()]);
    }

    public int countByCondition(String cond, Object[] params) {
        List<Object> values = new ArrayList<Object>();
        String sql = "SELECT COUNT(*) FROM ml_qa_messages" + where(cond, params, values);
        return query(sql, -1, rs -> Integer.valueOf(rs.getInt(1)), values.toArray()).get(0).intValue();
    }

    /** The distinct non-empty values of an SQL expression over the messages. */
    public Object[] getDistinctPropertyValuesByCondition(String sqlExpr, String cond, Object[] params, String[] sorter) {
        List<Object> values = new ArrayList<Object>();
        String sql = "SELECT DISTINCT " + sqlExpr + " FROM ml_qa_messages" + where(cond, params, values) + orderBy(sorter);
        List<Object> list = query(sql, -1, rs -> rs.getObject(1), values.toArray());
        list.removeIf(value -> (value == null) || "".equals(value));
        return list.toArray();
    }

    /** Deletes the message with its properties and deliveries. */
    public void remove(MessageBean bean) {
        synchronized (_connection) {
            List<Object> values = new ArrayList<Object>();
            String sql = "DELETE FROM ml_qa_messages" + where("seqno = ?", new Object[] {bean.getSeqNo()}, values);
            if (update(sql, values.toArray()) == 0) {
                throw new ObjectNotInRepositoryException("The message " + bean.getMsgId() + " is not in the store");
            }
            update("DELETE FROM ml_qa_repository_props WHERE seqno = ?", bean.getSeqNo());
            update("DELETE FROM ml_qa_delivery WHERE msgid = ?", bean.getMsgId());
        }
    }

    /** Marks a message that is not in a final state yet (status 20 or lower) as cancelled (40). */
    public void cancel(MessageBean bean) {
        List<Object> values = new ArrayList<Object>(Arrays.asList(40, System.currentTimeMillis()));
        String sql = "UPDATE ml_qa_messages SET status = ?, status_time = ?"
            + where("seqno = ? AND status <= ?", new Object[] {bean.getSeqNo(), 20}, values);
        if (update(sql, values.toArray()) == 0) {
            throw new ObjectRepositoryException("The message " + bean.getMsgId()
                + " is already in a final state or no longer in the store");
        }
    }
}
