/*
 * Names the control parameters for automatic logoff as section/key pairs with a description,
 * through the SteuerungsparameterEnum contract. All three share the section "AutoLogoff" and
 * differ only in their key.
 */
package de.solvolia.sla.common.params;

/**
 * Procject Steuerungsparameter.
 */
public enum SlaJavaSteuerungsparameter implements SteuerungsparameterEnum {

  /**
   * The description marks this value as true/false text, while the two interval entries below are
   * in minutes.
   */
  AutoLogoffReLoginAllowed("AutoLogoff", "ReLoginAllowed", "Neuanmeldung ohne Programmende nach automatischen Abmelden erlaubt (true/false)"),
  AutoLogoffInterval("AutoLogoff", "Interval", "Zeitspanne bis zum automatischen Abmelden (in Minuten)"),
  AutoLogoffHardLogoffAbortInterval("AutoLogoff", "HardLogoffAbortInterval", "Zeitspanne von der Vorwarnung bis zum harten Programmende (in Minuten)");

  private final String _description;
  private final String _key;
  private final String _section;

  private SlaJavaSteuerungsparameter(String section, String key, String description) {
    _section = section;
    _key = key;
    _description = description;
  }

  @Override
  public String getDescription() {
    return _description;
  }

  @Override
  public String getKey() {
    return _key;
  }

  @Override
  public String getSection() {
    return _section;
  }

}
