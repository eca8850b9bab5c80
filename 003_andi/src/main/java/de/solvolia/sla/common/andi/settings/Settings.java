package de.solvolia.sla.common.andi.settings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "settings")
public class Settings implements Serializable {

    @XmlElement(name = "setting", required = true)
    protected List<Setting> setting;
    /**
     * The map is not written to XML and is rebuilt from the list after unmarshalling. Entries
     * added to the list later are missing here until setSettingsMap runs again.
     */
    @XmlTransient
    protected final Map<String, Setting> settingsMap = new HashMap<>();

    /**
     * Gets the value of the setting property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the setting property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     *
     * <pre>
     * getSetting().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Setting }
     *
     *
     */
    public List<Setting> getSetting() {
        if (setting == null) {
            setting = new ArrayList<Setting>();
        }
        return this.setting;
    }

    public void setSettingsMap() {

        for (Setting settingList : getSetting()) {
            // Entries are keyed by bezeichnung, and a duplicate name keeps the last entry in list
            // order. Entries are only added here, never removed.
            settingsMap.put(settingList.getBezeichnung(), settingList);
        }
    }

    public Map<String, Setting> getSettingsMap() {
        return settingsMap;
    }

    /**
     * JAXB calls this callback after the element has been read, so the map is filled before any
     * lookup.
     */
    public void afterUnmarshal(Unmarshaller um, Object parent) {
        setSettingsMap();
    }
}
