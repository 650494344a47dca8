/*
 * Holds twelve public integer settings, paired as radial and vertical values per part plus two
 * leaf UV values, all given fixed defaults at construction.
 */
package lordafen.lordaFenGenerator;

public class Accuracy
{
	public int rootRadial;
	public int rootVertical;
	public int trunkRadial;
	public int trunkVertical;
	public int branchRadial;
	public int branchVertical;
	public int twigRadial;
	public int twigVertical;
	public int ramiRadial;
	public int ramiVertical;
	public int uvLeafLongitudinal;
	public int uvLeafLatitudinal;

	public Accuracy()
	{
		this.setDefault();
	}
	/**
	 * Calling this again overwrites every field with the same values the constructor sets.
	 */
	public void setDefault()
	{
		rootRadial = 10;
		rootVertical = 4;
		trunkRadial = 16;
		trunkVertical = 4;
		branchRadial = 10;
		branchVertical = 2;
		twigRadial = 6;
		twigVertical = 4;
		ramiRadial = 6;
		ramiVertical = 4;
		uvLeafLongitudinal = 1;
		uvLeafLatitudinal = 1;

	}
}
