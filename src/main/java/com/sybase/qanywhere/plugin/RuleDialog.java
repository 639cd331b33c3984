package com.sybase.qanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.qanywhere.QAException;
import com.sybase.qanywhere.Rule;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesDialogController;
import com.sybase.sqlanywhere.plugin.SQLAnyBasePropertiesPageController;
import com.sybase.sqlanywhere.util.MessageText;

import ianywhere.message.rules.INIParser;
import ianywhere.message.rules.INIParserException;
import ianywhere.message.rules.INIParserListener;

import java.awt.GridBagConstraints;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

import javax.swing.BorderFactory;

/**
 * This class implements the Manage Rules dialog.
 */
class RuleDialog
    extends SQLAnyBasePropertiesDialogController
{
    /**
     * Interface that acts as a marker interface for the two pages in this dialog:
     * TransmissionRulesPage and DeletionRulesPage. This enables the main dialog
     * class below to tell them apart when it wants to get the Rule-objects from
     * each page separately.
     */
    interface RulesPage
    {
        /**
         * Gets the rules that the user has entered.
         * @return the rules
         */
        Rule[] getRules();
    }

    // This strings buffer will hold all the rules the user has entered.
    private StringBuilder _newRules;
    // Holds the name of the client whose rules we're writing, or a null if
    // it's the main rules file.
    private String _client;
    // Did the user click OK if true, otherwise Cancel?
    private boolean _retcode;

    /**
     * Shows the dialog that lets the user manage the rules stored in an INI
     * file. If the user clicks OK, the edited rules are written back to the file.
     * @param parent the main Central window.
     * @param filepath the path of the INI file to manage the rules.
     * @return true if OK was clicked and the rules were saved, otherwise false.
     */
    static boolean showDialog(Window parent, String filepath)
    {
        // Stays false unless the user clicks OK and the rules text is then written without an
        // IOException.
        boolean retval = false;
        BufferedReader br = null;
        BufferedWriter bw = null;
        File file = new File(filepath);

        try {
            StringBuilder rules = new StringBuilder();

            // If we have an actual file read from, create the BufferedReader.
            if (file.exists() && file.isFile()) {
                // When the path does not name an existing file, br stays null and both pages are
                // built with null rule arrays.
                br = new BufferedReader(new FileReader(file));
            }

            // Run the dialog.
            retval = showDialog(parent, file.getName(), br, null, rules);

            // Now write the rules back to the file.
            if (retval) {
                // Parsing already finished inside the dialog call, so the read handle on this same
                // file is released before FileWriter truncates it.
                if (br != null) {
                    br.close();
                    br = null;
                }

                // The whole file is replaced by the text that deploy() built; only what was loaded
                // into the two pages is written back.
                bw = new BufferedWriter(new FileWriter(file));
                bw.write(rules.toString());
            }
        } catch (IOException e) {
            Support.showDetailsError(parent, e,
                MessageText.format(Support.getString(
                "RULE_DLG_SAVE_ERRM"), new Object[] { file.getName() }));
            // An OK that could not be saved is reported to the caller as false.
            retval = false;
        } finally {
            // Both handles are closed on every path; close errors are ignored and do not change
            // retval.
            if (br != null) {
                try {
                    br.close();
                    br = null;
                }
                catch (IOException ex) {
                }
            }

            if (bw != null) {
                try {
                    bw.close();
                    bw = null;
                }
                catch (IOException ex) {
                }
            }
        }

        return retval;
    }

    /**
     * Shows the dialog that lets the user manage the rules. The client can be
     * null (the system rules are edited) or the name of the client (rules for
     * a specific client are edited).
     * @param parent the main Central window.
     * @param title the title of the dialog.
     * @param rulesReader a Reader for the INI file containing the rules.
     * @param client the name of the client or null if we deal with the system
     * rules.
     * @param ruleText the buffer that will hold the final set of rules
     * @return true if OK was clicked, otherwise false.
     */
    static boolean showDialog(Window parent, String title, Reader rulesReader,
        String client, StringBuilder ruleText)
    {
        Rule[] transmissionRules = null;
        Rule[] deletionRules = null;
        INIParser parser = null;
        MyINIParserListener listener = null;

        // With no reader, both rule arrays stay null.
        if (rulesReader != null) {
            try {
                parser = new INIParser(rulesReader);
                listener = new MyINIParserListener(client);
                parser.setINIParserListener(listener);
                parser.parse();
                // The results are copied out as arrays before destroy() in finally clears the
                // lists. On a parse or read error these lines are skipped, so both arrays stay
                // null and the dialog still opens after the error is shown.
                transmissionRules = listener.getTransmissionRules();
                deletionRules = listener.getDeletionRules();
            } catch (INIParserException exc) {
                Support.showDetailsError(parent, exc,
                    Support.getString("RULE_DLG_PARSE_ERRM"));
            } catch (IOException exc) {
                Support.showDetailsError(parent, exc,
                    Support.getString("RULE_DLG_READ_ERRM"));
            } finally {
                if (listener != null) {
                    listener.destroy();
                    listener = null;
                }
                parser = null;
            }
        }

        SCDialogSupport dialogSupport = Support.createDialogSupport(parent);
        TransmissionRulesPage transmissionRulesPage = new TransmissionRulesPage(dialogSupport, transmissionRules);
        DeletionRulesPage deletionRulesPage = new DeletionRulesPage(dialogSupport, deletionRules);
        SCPageController[] pageControllers = new SCPageController[] { transmissionRulesPage, deletionRulesPage };
        // The caller owns ruleText; deploy() fills it only when OK is clicked.
        RuleDialog dialog = new RuleDialog(dialogSupport, pageControllers, client, ruleText);

        dialogSupport.setDialogController(dialog);
        dialogSupport.setTitle(title);
        dialogSupport.setResizable(false);
        dialogSupport.setStandardButtons(true);
        dialogSupport.setModal(true);
        dialogSupport.render();

        // This is read after the modal render; it is true only if deploy() ran.
        return dialog.getRetcode();
    }

    /**
     * This class is the listener for the INIParser. It constructs two lists of
     * Rule objects: the transmission rules and the deletion rules. This class
     * handles both situations when the client name is null and when it's not.
     */
    static class MyINIParserListener
        implements INIParserListener
    {
        private String _client;
        private boolean _ignoringSection;
        private ArrayList<Rule> _transmissionRules;
        private ArrayList<Rule> _deletionRules;
        private ArrayList<Rule> _currentList;

        /**
         * Creates and initializes the MyINIParserListener.
         */
        MyINIParserListener(String client)
        {
            _ignoringSection = false;
            _client = client;
            _transmissionRules = new ArrayList<Rule>();
            _deletionRules = new ArrayList<Rule>();
            // Key/values go into the transmission list until newSection switches to the deletion
            // list, so keys before any section header count as transmission rules.
            _currentList = _transmissionRules;
        }

        /**
         * Gets the transmission rules.
         */
        Rule[] getTransmissionRules()
        {
            return convertArrayListToArray(_transmissionRules);
        }

        /**
         * Gets the deletion rules.
         */
        Rule[] getDeletionRules()
        {
            return convertArrayListToArray(_deletionRules);
        }

        /**
         * Destroys the parser listener. Note: this class doesn't extend
         * SCBase, so you must explicitely call destroy().
         */
        void destroy()
        {
            // After this the getters throw NullPointerException, so call it only once the arrays
            // have been taken.
            _client = null;

            if (_transmissionRules != null) {
                _transmissionRules.clear();
                _transmissionRules = null;
            }

            if (_deletionRules != null) {
                _deletionRules.clear();
                _deletionRules = null;
            }

            _currentList = null;
        }

        // Converts an ArrayList of Rule objects to a simple Rule array.
        private Rule[] convertArrayListToArray(ArrayList<Rule> list)
        {
            // The array is sized to the list, so an empty list yields a zero-length array, never
            // null.
            Rule[] array = new Rule[list.size()];

            list.toArray(array);

            return array;
        }

        //
        // INIParserListener interface methods
        //
        public void newSection(String sectionName) throws INIParserException
        {
            // With no client, only a section named system:delete (in any case) switches the target
            // list, to the deletion list. The keys of any other section are skipped.
            if (_client == null) {
                // System rules.
                if (!sectionName.equalsIgnoreCase("system:delete")) {
                    _ignoringSection = true;
                }
                else {
                    // If it's the deletion section then switch the list that
                    // we take rules into from now on.
                    _ignoringSection = false;
                    _currentList = _deletionRules;
                }
            }
            else {
                // Rules for a specific client.
                int index = sectionName.indexOf(":");
                // Only the part before the first colon is compared, case-insensitively. For
                // example, "Client1:delete" compares "Client1". A name without a colon sets the
                // flag to true.
                if (index != -1) {
                    _ignoringSection = !sectionName.substring(0, index).equalsIgnoreCase(_client);
                }
                else {
                    _ignoringSection = true;
                }
            }
        }

        public void keyValue(String key, String value) throws INIParserException
        {
            if (_ignoringSection) {
                return;
            }
            try {
                // Key and value are trimmed before parsing; a null result is dropped without a
                // message.
                Rule rule = Rule.parse(key.trim(), value.trim());
                if (rule != null) {
                    _currentList.add(rule);
                }
            }
            catch (QAException ex) {
                // A bad rule is reported by its trimmed key and skipped. The exception is not
                // rethrown, so parsing goes on with the next entry.
                Support.showQAException(ex, MessageText.format(
                    Support.getString("RULE_DLG_PARSE_IGNORE_ERRM"),
                        new Object[] { key.trim() }));
            }
        }
    }

    // private constructor
    private RuleDialog(SCDialogSupport dialogSupport,
        SCPageController[] pageControllers, String client,
        StringBuilder newRules)
    {
        super(dialogSupport, pageControllers);
        _client = client;
        _newRules = newRules;
        _retcode = false;
    }

    // Because of the INI file format we do some escaping here. CR or LF
    // characters in a rule are preceded by " \" so the rule continues on the
    // next line.
    private String escapeNewlines(String rule)
    {
        // sb is created only at the first CR or LF, so a rule without line breaks is returned as
        // the same String.
        StringBuilder sb = null;

        for (int i = 0; i < rule.length(); i++) {
            char c = rule.charAt(i);
            if (c == '\r' || c == '\n') {
                if (sb == null) {
                    // The +2 is only the starting capacity; the builder grows for further markers.
                    sb = new StringBuilder(rule.length() + 2);
                    sb.append(rule.substring(0, i));
                }
                // Example: a, CR LF, b becomes a, " \", CR LF, b. And a, LF, LF, b becomes a, "
                // \", LF, " \", LF, b.
                sb.append(" \\");
                sb.append(c);

                // i is guaranteeed to be < rule.length() inside this 'if'
                int nextI = i + 1;
                if (nextI < rule.length()) {
                    char d = rule.charAt(nextI);
                    // A CR LF pair gets a single continuation marker, while a lone CR or LF each
                    // gets its own.
                    if (c == '\r' && d == '\n') {
                        // Keep the \n together with the \r.
                        sb.append(d);
                        i += 1;
                    }
                }
            }
            else {
                if (sb != null) {
                    sb.append(c);
                }
            }
        }

        if (sb != null) {
            rule = sb.toString();
            sb = null;
        }

        return rule;
    }

    //
    // SCDialogController interface methods
    //

    // right now, this implementation ALWAYS returns true
    public boolean deploy()
    {
        // When this method is called we're getting all the Rules from the rule pages
        // and append them to _newRules.
        TransmissionRulesPage transmissionRulesPage = null;
        DeletionRulesPage deletionRulesPage = null;

        // Pages are found by type, not by their position in the array.
        for (int i = 0; i < _pageControllers.length; i++) {
            if (_pageControllers[i] instanceof TransmissionRulesPage) {
                transmissionRulesPage = (TransmissionRulesPage)_pageControllers[i];
            }
            else if (_pageControllers[i] instanceof DeletionRulesPage) {
                deletionRulesPage = (DeletionRulesPage)_pageControllers[i];
            }
        }

        // The buffer is cleared first so that a repeated deploy() does not append twice to the
        // caller's buffer.
        _newRules.setLength(0);
        // Lines end with the platform separator, for example CR LF on Windows.
        String lineSeparator = System.getProperty("line.separator");

        // Get all the rules from the first page, i.e. the TransmissionRulesPage.
        Rule[] rules = transmissionRulesPage.getRules();
        if (rules != null) {
            for (int i = 0; i < rules.length; i++) {
                _newRules.append(escapeNewlines(rules[i].getText()));
                _newRules.append(lineSeparator);
            }
        }

        // Get all the rules from the second page, i.e. the DeletionRulesPage.
        rules = deletionRulesPage.getRules();
        if (rules != null) {
            // The header is written whenever the array is non-null, even a zero-length one. For a
            // client it reads, for example, [Client1:delete].
            if (_client == null) {
                // No client. Start it with [system:delete].
                _newRules.append("[system:delete]");
                _newRules.append(lineSeparator);
            }
            else {
                _newRules.append("[");
                _newRules.append(_client);
                _newRules.append(":delete]");
                _newRules.append(lineSeparator);
            }

            for (int i = 0; i < rules.length; i++) {
                _newRules.append(escapeNewlines(rules[i].getText()));
                _newRules.append(lineSeparator);
            }
        }

        // Marks the dialog unmodified and records OK for getRetcode().
        clearModified();
        _retcode = true;

        return true;
    }

    /**
     * Did the user click OK?
     */
    boolean getRetcode()
    {
        return _retcode;
    }

    public void releaseResources()
    {
        // Only this reference is dropped; the caller still holds the buffer and its text.
        _newRules = null;
        super.releaseResources();
    }

    
    /**
     * This class implements the transmission rules page in the rules dialog.
     */
    private static class TransmissionRulesPage
        extends SQLAnyBasePropertiesPageController
        implements RulesPage
    {
        private RuleListPanel _ruleListPanel;

        // private constructor
        private TransmissionRulesPage(SCDialogSupport dialogSupport, Rule[] rules)
        {
            super(dialogSupport, Support.getString("RULE_DLG_TRANS_TABP"));
            _ruleListPanel = null;
            // The panel is built here, so getRules() works from construction until
            // releaseResources() nulls the panel.
            createUI(rules);
        }

        public Rule[] getRules()
        {
            return _ruleListPanel.getRules();
        }
        
        public void showHelp(boolean modal)
        {
            Support.showHelpIndex("HELP_QA_RULE_DLG_TRANSMISSION_RULES_PAGE", 
                _dialogSupport, modal);
        }

        public void releaseResources()
        {
            destroyUI();
            super.releaseResources();
        }

        //
        // private helper methods
        //

        private void createUI(Rule[] rules)
        {
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            GridBagConstraints con = new GridBagConstraints();
            con.anchor = GridBagConstraints.FIRST_LINE_START;

            _ruleListPanel = new RuleListPanel(rules, null, this);
            con.gridx = 0;
            con.gridy = 0;
            // BOTH fill with weights of 1.0 lets the rule list take all of the page's space.
            con.fill = GridBagConstraints.BOTH;
            con.weightx = 1.0;
            con.weighty = 1.0;
            _panel.add(_ruleListPanel, con);
        }

        private void destroyUI()
        {
            // The panel releases its own resources before the page removes it.
            if (_ruleListPanel != null) {
                _ruleListPanel.releaseResources();
                _ruleListPanel = null;
            }
            _panel.removeAll();
        }
    }

    
    /**
     * This class implements the deletion rules page in the rules dialog.
     */
    private static class DeletionRulesPage
        extends SQLAnyBasePropertiesPageController
        implements RulesPage
    {
        private RuleListPanel _ruleListPanel;

        // private constructor
        private DeletionRulesPage(SCDialogSupport dialogSupport, Rule[] rules)
        {
            super(dialogSupport, Support.getString("RULE_DLG_DEL_TABP"));
            _ruleListPanel = null;
            // This page has the same layout and lifecycle as TransmissionRulesPage; only the tab
            // title and help topic differ.
            createUI(rules);
        }

        public Rule[] getRules()
        {
            return _ruleListPanel.getRules();
        }
        
        public void showHelp(boolean modal)
        {
            Support.showHelpIndex("HELP_QA_RULE_DLG_DELETION_RULES_PAGE", 
                _dialogSupport, modal);
        }

        public void releaseResources()
        {
            destroyUI();
            super.releaseResources();
        }

        //
        // private helper methods
        //

        private void createUI(Rule[] rules)
        {
            _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            GridBagConstraints con = new GridBagConstraints();
            con.anchor = GridBagConstraints.FIRST_LINE_START;

            _ruleListPanel = new RuleListPanel(rules, null, this);
            con.gridx = 0;
            con.gridy = 0;
            con.fill = GridBagConstraints.BOTH;
            con.weightx = 1.0;
            con.weighty = 1.0;
            _panel.add(_ruleListPanel, con);
        }

        private void destroyUI()
        {
            if (_ruleListPanel != null) {
                _ruleListPanel.releaseResources();
                _ruleListPanel = null;
            }
            _panel.removeAll();
        }
    }
}
