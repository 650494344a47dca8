package lordafen.objects3D;

/**
 * Defines a POJO for the given data-table.
 */
public class TableLeaf
{
  //the integer values for the leaf-object
	private Integer index;
	/**
	 * These are Integer wrappers, so each stays null until its setter runs. Unboxing an unset
	 * value to int throws NullPointerException.
	 */
	private Integer latitudinal;
	private Integer longitudinal;

	//leaf-UV name
	private String leafUvName;
	//texture image and bump values
	private String imageType;
	private String bumpType;
	private String imageName;
	private String bumpName;
	/**
	 * The bump size is kept as text like the other texture fields; nothing here parses or checks
	 * it.
	 */
	private String bumpSize;

	
	
	/*===========================================================
	 * SETTER/GETTER METHODS FOR VARIABLES OF THIS CLASS
	 * constant values for latitudinal, longitudinal mesh points
	 * and index of the corresponding object and a name string
	 * for the UV object name
	 *=========================================================*/
	public void
	setLatitudinal(Integer latitudinal)
	{
		// The setters store the value as given, null included, with no range check.
		this.latitudinal = latitudinal;
	}

	public Integer
	getLatitudinal()
	{
		return this.latitudinal;
	}
	
	public void
	setLongitudinal(Integer longitudinal)
	{
		this.longitudinal = longitudinal;
	}
	
	public Integer
	getLongitudinal()
	{
		return this.longitudinal;
	}
	
	public void
	setIndex(Integer index)
	{
		this.index = index;
	}
	
	public Integer
	getIndex()
	{
		return this.index;
	}
	
	public void
	setLeafUvName(String leafUvName)
	{
		this.leafUvName = leafUvName;
	}

	public String
	getLeafUvName()
	{
		return this.leafUvName;
	}
	
	public void
	setImageType(String imageType)
	{
		this.imageType = imageType;
	}
	
	public String
	getImageType()
	{
		return this.imageType;
	}

	public void
	setBumpType(String bumpType)
	{
		this.bumpType = bumpType;
	}
	
	public String
	getBumpType()
	{
		return this.bumpType;
	}
	
	public void
	setImageName(String imageName)
	{
		this.imageName = imageName;
	}
	
	public String
	getImageName()
	{
		return this.imageName;
	}

	public void
	setBumpName(String bumpName)
	{
		this.bumpName = bumpName;
	}
	
	public String
	getBumpName()
	{
		return this.bumpName;
	}

	public void
	setBumpSize(String bumpSize)
	{
		this.bumpSize = bumpSize;
	}
	
	public String
	getBumpSize()
	{
		return this.bumpSize;
	}
	
}// end of class TableLeaf
