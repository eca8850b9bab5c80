/*
 * Keys for menu and toolbar actions. The master controllers look up actions, register listeners
 * and switch actions on or off by these constants, comparing them with equals.
 */
package de.solvolia.sla.client.gui.swing.main;

/**
 * The Enum DefaultMenuNames.
 */
public enum DefaultMenuNames {
    Root,
    Programm,
    Bearbeiten,
    Suchen,
    Hilfe,
    OnlineHilfe,
    About,
    SeiteEinrichten,
    Drucken,
    Ende,
    New,
    Edit,
    Save,
    Cancel,
    Delete,
    ShowHistory,
    Refresh,
    OpenSearchDialog, SearchResultComboBox,
    SearchResultCounter,
    Search,
    SearchPageCounter,
    SearchJumpFirst,
    SearchJumpNext,
    SearchJumpPrevious,
    SearchJumpLast,
    SearchToggleCaseSensitive,
    EinsZuNEdit,
    EinsZuNNew,
    EinsZuNDelete,
    Separator,
}
