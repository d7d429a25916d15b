/*
 * The outcome of a connection test, built either empty and filled through setters or at once
 * through the three-argument constructor.
 */
package com.valbenia.addon.dint.controller;

/**
 * The answer of the test-connection call: the state, the message and the details.
 */
public class ResultDTO
{
	private ResultState state;
	private String message;
	private String detail;

	public ResultDTO()
	{
	}

	/**
	 * Stores the three values as given; none is checked, so nulls are kept.
	 */
	public ResultDTO(ResultState state, String message, String detail)
	{
		this.state = state;
		this.message = message;
		this.detail = detail;
	}

	public ResultState getState()
	{
		return this.state;
	}

	public void setState(ResultState state)
	{
		this.state = state;
	}

	public String getMessage()
	{
		return this.message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getDetail()
	{
		return this.detail;
	}

	public void setDetail(String detail)
	{
		this.detail = detail;
	}
}
