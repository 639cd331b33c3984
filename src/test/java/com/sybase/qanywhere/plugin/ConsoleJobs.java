/*
 * JUnit makes the temporary folder before start runs and deletes it after exit, so no driver's
 * profile or files outlive one test.
 */
package com.sybase.qanywhere.plugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * The frame of the console job tests: each test starts QAPlugin in the stand-in console, on a
 * profile and files in its own temporary folder, and exits the console afterwards.
 */
abstract class ConsoleJobs
{
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    /**
     * Not final: a test may exit it and assign a new driver, and exit() then closes that one.
     */
    ConsoleDriver _ui;

    @Before
    public void start() throws Exception
    {
        _ui = new ConsoleDriver(_folder.getRoot());
    }

    @After
    public void exit() throws Exception
    {
        _ui.exit();
    }
}
