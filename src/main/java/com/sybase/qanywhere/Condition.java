/*
 * Holds one mutable expression string that starts empty rather than null, so a new condition can
 * be read or edited before any expression is set.
 */
package com.sybase.qanywhere;

/**
 * The condition of a rule: an expression that selects the messages the rule applies to.
 */
public class Condition {

	private String _expression;

	public Condition() {
		_expression = "";
	}

	/**
	 * copy constructor
	 * @param c condition to be copied
	 */
	public Condition(Condition c) {
		// Copies the string reference, and strings are immutable, so setExpression on either
		// condition later leaves the other unchanged.
		_expression = c._expression;
	}

	/**
	 * Returns the condition expression.
	 */
	public String getExpression() {
		return _expression;
	}

	/**
	 * Sets the condition expression.
	 */
	public void setExpression(String expression) {
		_expression = expression;
	}
}
