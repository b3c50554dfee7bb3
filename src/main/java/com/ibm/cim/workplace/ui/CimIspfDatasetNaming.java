package com.ibm.cim.workplace.ui;

/**
 * ISPF dataset naming settings
 */
public interface CimIspfDatasetNaming {

	/**
	 * Indices of saved names
	 */
	static final int HLQ   = 0;
	/**
	 * Indices into getAdvancedISPFNames. Positions 1 to 4 follow the argument order of
	 * setAdvancedISPFNames; position 0 is HLQ.
	 */
	static final int SISPM = 1;
	static final int SISPP = 2;
	static final int SISPS = 3;
	static final int SISPT = 4;

	String gethlqISPF();
	void sethlqISPF(String hlq);

	boolean getUseAdvancedISPFNames();
	void setUseAdvancedISPFNames(boolean useAdvancedNames);

	/**
	 * Get saved ISPF dataset names
	 * @return array of names
	 */
	String[] getAdvancedISPFNames();

	/**
	 * Save ISPF dataset names
	 */
	void setAdvancedISPFNames(String sispm, String sispp, String sisps, String sispt);
}
