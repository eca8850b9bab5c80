/*
 * A JPA console application that changes only two things from its parent: the title it passes up,
 * and the remote bean that getJpaConsoleBeanRemote looks up.
 */
package de.solvolia.sla.client.applications.jpaconsole;

import de.solvolia.sla.client.util.RemoteUtil;
import de.solvolia.sla.common.exceptions.TechnischeException;
import de.solvolia.sla.common.remote.JPAConsoleBeanRemote;

public class JPAConsoleSnapshotApplicationMaster extends JPAConsoleApplicationMaster 
{

	public JPAConsoleSnapshotApplicationMaster()
	{
		super("JPA-Console (Snapshot)");
	}
	
	@Override
	public JPAConsoleBeanRemote getJpaConsoleBeanRemote() throws TechnischeException
	{
		// Each call does a fresh lookup by bean name, and no reference is cached here.
		return new RemoteUtil<JPAConsoleBeanRemote>().getBeanAccess("JPAConsoleSnapshotBean");
	}
	
}
