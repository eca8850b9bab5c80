/*
 * Edits SteuerungsParameter records (section, key, value, validity start and end) in a
 * SteuerungsparameterMAPanel. initialize loads every record through the remote bean into the
 * search context's combo box, then attaches input restrictions to the five fields. activate
 * re-applies the current combo selection so the form shows it again. putDataToGui and
 * readDataFromGui copy the fields between record and text fields, and the dates use the combined
 * default date format in both directions.
 */
package de.solvolia.sla.client.applications.parameterverwaltung;

import de.solvolia.sla.client.gui.swing.main.AbstractApplicationMaster;
import de.solvolia.sla.client.gui.swing.search.SearchContext;
import de.solvolia.sla.common.exceptions.SearchParserException;
import de.solvolia.sla.common.fachobjekt.SteuerungsParameter;
import de.solvolia.sla.common.fachobjekt.SteuerungsparameterValidator;
import de.solvolia.sla.common.restriction.AbstractRestriction;
import de.solvolia.sla.common.restriction.SlaRestrictions;
import de.solvolia.sla.common.search.SearchCriteria;
import de.solvolia.sla.common.util.DefaultFormats;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class SteuerungsparameterApplicationMaster
  extends
  AbstractApplicationMaster<SteuerungsparameterMAPanel, SteuerungsParameter>
{

  public SteuerungsparameterApplicationMaster()
  {
    super(new SteuerungsparameterMAPanel(), SteuerungsParameter.class,
      new SteuerungsparameterValidator(), "Steuerungsparameter");
  }

  @Override
  public void initialize()
  {
    super.initialize();

    try {

      // Any failure while loading is rethrown as a RuntimeException, so initialize stops before
      // setRestrictions runs.
      getSearchContext().setComboboxData(
        getKopfsatzBeanRemote().readAll(SteuerungsParameter.class));
    }
    catch (Exception e) {
      throw new RuntimeException(e.getMessage(), e);
    }

    setRestrictions();

  }

  @Override
  public void activate()
  {
    super.activate();

    // With no loaded records there is nothing to reselect, so the reset is skipped.
    if (getSearchContext().getComboboxData().size() > 0) {
      // Auswahl neu setzen, damit die Anzeige den gewaehlten Eintrag
      // erneut uebernimmt.
      Object selectedItem = getSearchContext().getComboBoxModel()
        .getSelectedItem();
      // Clearing first makes the next call a real change of selection, so listeners that react
      // only to a changed selection fire again.
      getSearchContext().getComboBoxModel().setSelectedItem(null);
      getSearchContext().getComboBoxModel().setSelectedItem(selectedItem);
    }
  }

  /**
   * Gueltig bis gets FELD_DATE_VALID instead of a PFLICHTFELD restriction, which matches
   * readDataFromGui leaving the end date unset when its field is empty.
   */
  private void setRestrictions()
  {

    AbstractRestriction.connectNamedRestrictionToGui(
      SlaRestrictions.PFLICHTFELD_TEXT_1BIS64, getGui().getSectionTxt(),
      "Steuerungsparameter");

    AbstractRestriction.connectNamedRestrictionToGui(
      SlaRestrictions.PFLICHTFELD_TEXT_1BIS64, getGui().getKeyTxt(),
      "Steuerungsparameter");

    AbstractRestriction.connectNamedRestrictionToGui(
      SlaRestrictions.PFLICHTFELD_TEXT_1BIS64, getGui().getValueTxt(),
      "Steuerungsparameter");

    AbstractRestriction.connectNamedRestrictionToGui(
      SlaRestrictions.PFLICHTFELD_DATE_VALID, getGui().getGueltigVonTxt(),
      "Steuerungsparameter");

    AbstractRestriction.connectNamedRestrictionToGui(
      SlaRestrictions.FELD_DATE_VALID, getGui().getGueltigBisTxt(),
      "Steuerungsparameter");
  }

  /**
   * Built on the first getSearchContext call and reused afterwards.
   */
  private SearchContext<SteuerungsParameter, JComponent> _searchContext;

  @Override
  public synchronized SearchContext<SteuerungsParameter, ?> getSearchContext()
  {
    // The getter is synchronized, so concurrent first calls still create only one context.
    if (_searchContext == null) {
      // The three column names map in order to indices 0 to 2 in getResultTableColumnValue.
      _searchContext =
        new SearchContext<SteuerungsParameter, JComponent>(new String[] {
          "section", "key",
          "value" }, this, new JPanel()) {

          @Override
          protected Object getResultTableColumnValue(
              SteuerungsParameter result, int column)
          {
            if (column == 0)
              return result.getSection();
            if (column == 1)
              return result.getKey();
            if (column == 2)
              return result.getValue();
            // Any column index other than 0, 1 or 2 yields an empty cell.
            return null;
          }

          @Override
          public SearchCriteria getSearchCriteria()
            throws SearchParserException
          {
            // The criteria carry only the record class and no field filter.
            return new SearchCriteria(SteuerungsParameter.class);
          }

          @Override
          public String getSearchResultComboBoxFormat(SteuerungsParameter object)
          {
            // For section "db", key "timeout" and value "30", the combo entry reads "db / timeout
            // / 30".
            return object.getSection() +
              " / " + object.getKey() +
              " / " + object.getValue();
          }

        };
    }
    return _searchContext;
  }

  @Override
  public void putDataToGui(SteuerungsParameter s)
  {
    // The base call runs first so that dependent controllers are filled as well.
    super.putDataToGui(s);

    getGui().getSectionTxt().setText(s.getSection());
    getGui().getKeyTxt().setText(s.getKey());
    getGui().getValueTxt().setText(s.getValue());

    getGui().getGueltigVonTxt().setText(
      DefaultFormats.formatWithFormatter(
        DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT, s.getGueltigVon()));

    // setData clears the GUI before it calls this method, so on that path a null end date leaves
    // the field empty.
    if (s.getGueltigBis() != null) {
      getGui().getGueltigBisTxt()
        .setText(
          DefaultFormats.formatWithFormatter(
            DefaultFormats.COMBINED_DEFAULT_DATE_FORMAT,
            s.getGueltigBis()));
    }
  }

  @Override
  public SteuerungsParameter readDataFromGui(SteuerungsParameter fachobjekt)
  {
    // The base call supplies a new instance when fachobjekt is null and lets dependents read their
    // fields into it.
    final SteuerungsParameter retval = super.readDataFromGui(fachobjekt);

    retval.setSection(getGui().getSectionTxt().getText());
    retval.setKey(getGui().getKeyTxt().getText());
    retval.setValue(getGui().getValueTxt().getText());

    retval.setGueltigVon(DefaultFormats.parseCombinedDefaultDateFormat(getGui()
      .getGueltigVonTxt().getText()));

    // An empty end-date field skips the setter, so an end date already on the passed object stays
    // unchanged.
    if (!getGui().getGueltigBisTxt().getText().isEmpty()) {
      retval.setGueltigBis(DefaultFormats.parseCombinedDefaultDateFormat(getGui()
        .getGueltigBisTxt().getText()));

    }
    return retval;
  }

}
