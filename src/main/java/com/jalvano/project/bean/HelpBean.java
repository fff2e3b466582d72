/*
 * Holds one question and its answer as plain strings, with a getter and setter for each; no JSON
 * mapping is declared here.
 */
package com.jalvano.project.bean;

/**
 * One question of the local help list.
 */
public class HelpBean {
	private String question;
	private String answer;

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
