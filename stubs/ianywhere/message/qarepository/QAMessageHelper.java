/* Stand-in for the message repository's helper that turns a stored message into a messaging API
 * message with its system and user properties. */
package ianywhere.message.qarepository;

import ianywhere.message.MessageBean;
import ianywhere.message.qa.QAMessage;
import ianywhere.message.qa.QAMessageException;
import ianywhere.objrepos.ObjectRepositoryException;

import java.util.LinkedHashMap;
import java.util.Map;

public class QAMessageHelper {

    public static QAMessage toQAMessage(MessageBean bean, boolean loadProperties) {
        Map<String, Object> properties = new LinkedHashMap<String, Object>();
        properties.put("ias_MessageID", bean.getMsgId());
        properties.put("ias_Address", bean.getAddress().substring(1));
        properties.put("ias_Originator", bean.getOriginator());
        properties.put("ias_Priority", Integer.valueOf(bean.getPriority()));
        properties.put("ias_Status", Integer.valueOf(bean.getStatus()));
        properties.put("ias_StatusTime", bean.getStatusTime());
        properties.put("ias_TransmissionStatus", Integer.valueOf(bean.getSyncStatus()));
        properties.put("ias_Expires", bean.getExpires());
        properties.put("ias_ContentType", Integer.valueOf(bean.getKind()));
        properties.put("ias_ContentSize", Integer.valueOf(bean.getContentSize()));
        properties.put("ias_Timestamp", Long.valueOf(bean.getTimestamp()));
        if (loadProperties) {
            try {
                properties.putAll(bean.getMessageProperties());
            } catch (ObjectRepositoryException e) {
                throw new QAMessageException(e.getMessage(), e);
            }
        }
        return new QAMessage(properties);
    }
}
