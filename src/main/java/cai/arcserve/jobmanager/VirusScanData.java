/*
 * Holds the virus-scan settings of a job as public fields, filled from an ASQJob by init and
 * copied by a shallow clone.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.backend.jobscript.ASQJob;

public class VirusScanData implements Cloneable
{
	public boolean isDirty = false;
	public boolean isEnableVirus = false;
	public int scanOption = 0;
	public boolean scanCompressedFiles = false;

	public VirusScanData()
	{
	}

	public synchronized Object clone()
	{
		try
		{
			return super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			throw new InternalError();
		}
	}

	public void init( ASQJob inJob )
	{
		// Keeps only the bits of mask 0x78000000, which is the four single-bit action flags
		// 0x08000000 to 0x40000000 combined; scanning counts as enabled when any of them is set.
		scanOption = inJob.getOptions() & 0x78000000;
		isEnableVirus = scanOption != 0;
		scanCompressedFiles = ( inJob.getExtendedOptions() & 0x10000000 ) == 0x10000000;
	}

	public void destroy()
	{
	}
}
