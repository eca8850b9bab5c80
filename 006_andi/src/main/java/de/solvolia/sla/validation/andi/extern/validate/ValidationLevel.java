package de.solvolia.sla.validation.andi.extern.validate;

/**
 * Der Validator arbeitet in verschiedenen Stufen. Diese sind hier definiert
 */
public enum ValidationLevel {
	/**
	 * Der erste Teil umfasst Strukturprüfungen
	 */
	ValidationLevelI,
	/**
	 * Der zweite Teil umfasst Schemaprüfungen
	 */
	ValidationLevelII,
	/**
	 * Der dritte Teil umfasst übergreifende Fehlerprüfungen
	 */
	ValidationLevelIII,
	/**
	 * Beide ersten Teile prüfen
	 */
	ValidationLevelIUndII,
	/**
	 * Teil eins und drei prüfen
	 */
	ValidationLevelIUndIII,
	/**
	 * alle drei Teile prüfen
	 */
	ValidationLevelIUndIIUndIII,
	/**
	 * Teil zwei und drei prüfen
	 */
	ValidationLevelIIUndIII
};
