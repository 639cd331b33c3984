-- Stand-in for the client message store schema that the agent installs (qaagent -si): the tables
-- of a client message store in SQLite, run one statement at a time; a statement ends with ';' at
-- the end of a line. Timestamps are epoch milliseconds. The store ID is the row
-- ('', 'ias_StoreID', <id>) of ml_qa_global_props, which the agent writes.
CREATE TABLE IF NOT EXISTS ml_qa_messages (
    seqno INTEGER PRIMARY KEY AUTOINCREMENT,
    msgid TEXT NOT NULL UNIQUE,
    originator TEXT,
    -- 'Q' + client + '\' + queue
    address TEXT NOT NULL,
    priority INTEGER NOT NULL DEFAULT 4,
    -- 1 binary (content), 2 text (text_content)
    kind INTEGER NOT NULL DEFAULT 2,
    content BLOB,
    text_content TEXT,
    status INTEGER NOT NULL DEFAULT 1,
    status_time INTEGER NOT NULL,
    sync_status INTEGER NOT NULL DEFAULT 0,
    expires INTEGER,
    created INTEGER NOT NULL
);
CREATE TABLE IF NOT EXISTS ml_qa_repository_props (
    seqno INTEGER NOT NULL,
    prop_name TEXT NOT NULL,
    prop_value TEXT,
    PRIMARY KEY (seqno, prop_name)
);
-- Store-wide properties have the client ''; bit 2 of modifiers hides one.
CREATE TABLE IF NOT EXISTS ml_qa_global_props (
    client TEXT NOT NULL,
    prop_name TEXT NOT NULL,
    prop_value TEXT,
    modifiers INTEGER NOT NULL DEFAULT 0,
    PRIMARY KEY (client, prop_name)
);
CREATE TABLE IF NOT EXISTS ml_qa_delivery (
    msgid TEXT NOT NULL,
    address TEXT NOT NULL,
    status INTEGER NOT NULL,
    sync_status INTEGER NOT NULL,
    status_time INTEGER NOT NULL
);
