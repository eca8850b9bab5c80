/*
 * Remote EJB contract for snapshots of FachobjektKopfsatz objects. It links each original to its
 * SnapshotInventory entries in both directions and lets callers move an entry's validity end date.
 * Both createSnapshot overloads are generic in the original's type. Only one takes and returns a
 * Fachobjekt-to-Fachobjekt mapping; the other returns void.
 */
package de.solvolia.sla.common.remote;

import de.solvolia.sla.common.fachobjekt.Fachobjekt;
import de.solvolia.sla.common.fachobjekt.FachobjektKopfsatz;
import de.solvolia.sla.common.fachobjekt.KomplexParameter;
import de.solvolia.sla.common.fachobjekt.SnapshotInventory;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.Remote;

@Remote
public interface SnapshotBeanRemote {

  <T extends FachobjektKopfsatz> List<SnapshotInventory<T>> getSnapshotInventoryByOriginal(T original);

  <T extends FachobjektKopfsatz> T getOriginalBySnapshotInventory(SnapshotInventory<T> snapshotInventory, String... fetchNames);

  <T extends FachobjektKopfsatz> Map<Fachobjekt, Fachobjekt> createSnapshot(T original, Map<Fachobjekt, Fachobjekt> snapshotMapping);

  <T extends FachobjektKopfsatz> void createSnapshot(T original);

  <T extends FachobjektKopfsatz> SnapshotInventory<T> setValidTo(SnapshotInventory<T> snapshotInventory, Date newValidTo);

  <T extends KomplexParameter> Set<T> createKomplexParameter(Set<T> komplexParameterSet);

}
