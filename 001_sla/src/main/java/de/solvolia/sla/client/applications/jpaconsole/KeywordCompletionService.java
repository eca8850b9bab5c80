/*
 * Adds Ctrl+Space keyword completion to a query editor. The constructor registers the instance as
 * a key listener on the pane. On that key it takes the word before the caret, which runs back to
 * the last space or dot, within at most 100 characters. findTreffer then finds the longest
 * completion that fits every matching keyword, and the word is replaced with it. findTreffer
 * narrows the matches by recursing one character at a time while all matches agree on the next
 * character.
 */
package de.solvolia.sla.client.applications.jpaconsole;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;

public class KeywordCompletionService extends KeyAdapter
{

	private static final int MAX_KEYWORD_LENGTH = 100;
	private final Set<String> _keywords;
	
	public KeywordCompletionService(JEditorPane queryPane, Set<String> keywords) 
	{
		super();
		_keywords = keywords;
		queryPane.addKeyListener(this);
	}

	@Override
	public void keyTyped(KeyEvent e) 
	{
		// The modifiers must be exactly Ctrl, so Ctrl+Shift+Space or Ctrl+Alt+Space does not
		// trigger completion.
		if (e.getModifiers() == KeyEvent.CTRL_MASK && e.getKeyChar()==' ')
		{
			JEditorPane queryPane = (JEditorPane) e.getSource();
			try {
				int startInQuery = Math.max(0, queryPane.getCaretPosition() - MAX_KEYWORD_LENGTH);
				// Reads a window of at most 100 characters ending at the caret; a caret at 30
				// reads offsets 0 to 29, and a caret at 250 reads offsets 150 to 249.
				String textBeginn = queryPane.getText(startInQuery, Math.min(MAX_KEYWORD_LENGTH, queryPane.getCaretPosition()));
				int startIndex = 0;
				//Ab Ende des Textes jeweils ein Zeichen abtrennen und prüfen, ob es sich dabei um ein Leerzeichen oder einen Punkt handelt
				for (int intIndex = textBeginn.length()-1; intIndex >= 0; intIndex--)
				{
					String strChar = textBeginn.substring(intIndex, intIndex+1);
					if (strChar.equals(" ") || strChar.equals("."))
					{
						// If no space or dot is found, startIndex stays 0 and the whole window
						// counts as the word.
						startIndex = intIndex + 1;
						break;
					}
				}
				//Zeichen ab Startpunkt durch den gefundenen Treffer ersetzen
				String lookupString = textBeginn.substring(startIndex, textBeginn.length());
				String completionOptions = findTreffer(lookupString, _keywords);
				if (completionOptions!=null)
				{
					// The window start plus the word start gives the absolute offset in the
					// document, so the selection covers exactly the typed word up to the caret.
					queryPane.setSelectionStart(startInQuery+startIndex);
					queryPane.setSelectionEnd(queryPane.getCaretPosition());
					queryPane.replaceSelection(completionOptions);
				}
			} 
			catch (BadLocationException e1) 
			{
				// A BadLocationException here means the computed window was outside the document,
				// and it is rethrown unchecked.
				throw new RuntimeException("Text konnte nicht ausgelesen werden", e1);
			}
		}
	}
	
	/**
	 * Returns null when the input is empty or nothing matches. An exact match is returned at once,
	 * a single match is returned whole, and otherwise the longest shared prefix is returned. With
	 * SELECT and SET and input S, both continue with E, so it recurses with SE. There L and T
	 * differ, so SE is returned.
	 */
	private String findTreffer(String strToFind, Set<String> keywords) 
	{
		if (strToFind == null || strToFind.isEmpty()) 
		{
			return null;
		}
		HashSet<String> completionOptions = new HashSet<>();
		char additionalChar = 0;
		for (String keyword : keywords) 
		{
			if (keyword.startsWith(strToFind)) 
			{
				//Fall: vollständige Übereinstimmung
				if (keyword.equals(strToFind))
				{
					return keyword;
				}
				//Wenn die Option noch nicht übernommen wurde => Überprüfen, ob noch ein Buchstabe nachkommt
				if (additionalChar==0)
				{
					additionalChar = keyword.charAt(strToFind.length());
				}
				else
				{
					//Option abbrechen, wenn hier ein zweiter Buchstabe möglich wäre
					if (additionalChar!=keyword.charAt(strToFind.length()))
					{
						// Two matches differ in the next character, so the typed text cannot be
						// extended any further.
						return strToFind;
					}
				}
				//Treffer übernehmen
				completionOptions.add(keyword);
			}
		}
		if (completionOptions.size()==1)
		{
			return completionOptions.iterator().next();
		}
		else if (completionOptions.size() > 1)
		{
			// All matches share additionalChar, so the search repeats one character longer within
			// the matches only; a null result falls back to the current prefix.
			String additional = findTreffer(strToFind+additionalChar, completionOptions);
			if (additional==null) return strToFind;
			return additional;
		}
		return null;
	}
	
}
