/*
 * An immutable pair of a content string and a display label; toString returns the label, so
 * components that render by toString show the label and not the content.
 */
package de.solvolia.sla.client.applications.jpaconsole;

public class JPAConsoleTreeData 
{

	private final String _content;
	private final String _displayLabel;
	
	public JPAConsoleTreeData(String content, String displayLabel) 
	{
		super();
		_content = content;
		_displayLabel = displayLabel;
	}

	public String getContent() 
	{
		return _content;
	}

	public String getDisplayLabel() 
	{
		return _displayLabel;
	}

	@Override
	public String toString()
	{
		return _displayLabel;
	}
	
}
