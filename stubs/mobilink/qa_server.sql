-- Stand-in for the server message store setup script: the tables of a server message store in
-- SQLite. MLSystemState.performSetup runs it one statement at a time; a statement ends with ';'
-- at the end of a line. Timestamps are epoch milliseconds.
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
    created INTEGER NOT NULL,
    -- 0 live, 1 archived
    archived INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS ml_qa_repository_props (
    seqno INTEGER NOT NULL,
    prop_name TEXT NOT NULL,
    prop_value TEXT,
    PRIMARY KEY (seqno, prop_name)
);
-- Properties of clients, aliases, connectors and the server; bit 2 of modifiers hides one.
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
INSERT OR REPLACE INTO ml_qa_global_props (client, prop_name, prop_value, modifiers)
    VALUES ('ianywhere.server', 'ianywhere.qa.server.schemaVersion', '12.0.1', 2);
