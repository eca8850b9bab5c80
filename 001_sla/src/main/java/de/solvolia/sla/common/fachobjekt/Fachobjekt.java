/*
 * Abstract JPA mapped superclass that holds the id field and hands equality, hashing, content
 * comparison and toString to ClassUtils helpers. Subclasses implement getId and put their own id
 * mapping on it.
 */
package de.solvolia.sla.common.fachobjekt;

import de.solvolia.sla.common.util.ClassUtils;

import java.io.Serializable;

import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

@MappedSuperclass
@XmlTransient
public abstract class Fachobjekt implements Serializable {
	
	/**
	 * Stays 0 until an id is assigned, which is the usual case for objects that have not been
	 * persisted.
	 */
	@XmlTransient
	protected long _id = 0l;

	@Deprecated
	public void setId(long anId) {
		_id = anId;
	}
		
	@Transient
	@XmlTransient
	public abstract long getId();
	
	
   	@Override
   	public int hashCode() {	
   		// super.hashCode() here is Object's identity hash, passed to ClassUtils as an extra input.
   		return ClassUtils.hashCodeFachobjekt(this, super.hashCode());
   	}

   	@Override
   	public boolean equals(Object obj) {	
   		return ClassUtils.equalsFachobjekt(this, obj);
   	}

	public boolean equalsContent(Fachobjekt other) {
		return ClassUtils.equalsContentFachobjekt(this, other);
	}
	
	
	@Override
	public String toString() {
		return ClassUtils.toStringFachobjekt(this, false);
	}
   	
}
