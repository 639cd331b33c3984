/* Stand-in for the message server's environment settings: the data source of the store and the
 * global properties that the repositories work with (the logger is not used here). */
package ianywhere.common;

import java.util.Properties;

import javax.sql.DataSource;

public class SimpleEnvironment {

    private final DataSource _dataSource;
    private final Properties _properties;

    public SimpleEnvironment(Logger logger, DataSource dataSource, Properties properties) {
        _dataSource = dataSource;
        _properties = properties;
    }

    public DataSource getDataSource() {
        return _dataSource;
    }

    public Properties getProperties() {
        return _properties;
    }
}
