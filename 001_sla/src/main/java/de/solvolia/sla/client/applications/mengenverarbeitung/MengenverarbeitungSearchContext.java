/*
 * A search context for log events. It defines five result columns (info, run number, test flag,
 * person, date) with their values and classes, an empty dialog panel, and the combo box text.
 * getSearchCriteria always sorts by process step date descending and loads the process step with
 * each event. In the QA environment it adds a filter on the logged-in user's name before the
 * parser's search fields are applied.
 */
package de.solvolia.sla.client.applications.mengenverarbeitung;

import de.solvolia.sla.client.ClientApplicationContext;
import de.solvolia.sla.client.gui.swing.main.AbstractApplicationMaster;
import de.solvolia.sla.client.gui.swing.search.SearchContext;
import de.solvolia.sla.client.util.ControllerUtils;
import de.solvolia.sla.client.util.LoginUtils;
import de.solvolia.sla.common.exceptions.SearchParserException;
import de.solvolia.sla.common.fachobjekt.LogEvent;
import de.solvolia.sla.common.params.Environment;
import de.solvolia.sla.common.search.SearchCriteria;
import de.solvolia.sla.common.search.SearchExpressionParser;

import java.awt.Dimension;

import javax.swing.JPanel;

public class MengenverarbeitungSearchContext<E extends LogEvent> extends SearchContext<E, JPanel>
{

	public MengenverarbeitungSearchContext(AbstractApplicationMaster<?, E> applicationMaster)
	{
		// The five headings line up with indexes 0 to 4 in both switch methods below.
		super(new String[]
		                 {
							"Info",
							"LaufNr.",
							"Test",
							"Bearbeiter",
							"Datum"
		                 },
		         applicationMaster,
		 MengenverarbeitungSearchContext.getSearchGui());
		// The dialog panel is empty, so this only fixes the dialog's size at 500 by 500.
		getSearchDialogPanel().setPreferredSize(new Dimension(500, 500));
	}

	@Override
	public SearchCriteria getSearchCriteria() throws SearchParserException
	{
		// The criteria target LogEvent itself and not the subclass E.
		SearchCriteria searchCriteria = new SearchCriteria(LogEvent.class);
		SearchExpressionParser parser = new SearchExpressionParser();
		
		addAdditionalSearchCriteria(parser, searchCriteria);
		
		// The process step is loaded with the event because column 3 and the combo box text both
		// call getProzessschritt().
		searchCriteria.setLazysToHop(new String[] {"prozessschritt" });
		
		//zusammen mit addAdditionalSearchCriteria in der QS auf den aktuellen user beschränken
		searchCriteria.setSearchFields(parser);
		
		return searchCriteria;
	}
	
	@Override
	public Object getResultTableColumnValue(LogEvent source,int columnIndex)
	{
		switch (columnIndex)
		{
		case 0: return source.getInfo();
		case 1: return source.getId();
		case 2: return source.isTestmodus();
		case 3: return source.getProzessschritt().getPersonName();
		case 4: return source.getStartDatumAsString();
		default:throw new IndexOutOfBoundsException("Falscher Index: " + columnIndex);
		}
	}

	@Override
	public Class<?> getResultTableColumnClass(int columnIndex)
	{
		switch (columnIndex) 
		{
		case 0: return Object.class;
		case 1: return Integer.class;
		// With Boolean, a JTable shows the test flag with its default checkbox renderer.
		case 2: return Boolean.class;
		case 3: return Object.class;
		case 4: return Object.class;
		default: throw new IndexOutOfBoundsException("Falscher Index: " + columnIndex);
		}		
	}

	/**
	 * Adds the fixed sort and, only in QA, an ascending expression on the person name; a login
	 * abc@xyz filters on abc, and a login without @ is used whole.
	 */
	private void addAdditionalSearchCriteria(SearchExpressionParser parser, SearchCriteria searchCriteria) throws SearchParserException
	{	
		//nach Prozessdatum sortieren
		searchCriteria.addSortField("logEvent.prozessschritt.datum", SearchCriteria.SortOrder.DESCENDING);
		//nach Bearbeiter eingeschränken
		if (ClientApplicationContext.instance().getEnvironment().equals(Environment.QUALITAETSSICHERUNG))
		{
			//nur der Teil des Benutzernamens vor dem ersten "@" wird verwendet
			ControllerUtils.addSearchExpression(parser, searchCriteria, String.class,
					LoginUtils.getUsername().split("@")[0],"logEvent.prozessschritt.personName", SearchCriteria.SortOrder.ASCENDING);
		}
	}

	/**
	 * Static because it is called inside the super(...) argument list, where instance methods
	 * cannot be used.
	 */
	private static JPanel getSearchGui()
	{
		return new JPanel();
	}

	/**
	 * For event id 42 the text starts with Lauf 42 von, followed by the person name, the start
	 * date and the info in parentheses.
	 */
	@Override
	public String getSearchResultComboBoxFormat(LogEvent event) 
	{
		return "Lauf " + event.getId() + " von " + event.getProzessschritt().getPersonName() + " am " + event.getStartDatumAsString() + " (" + event.getInfo() + ")";
	}
}
