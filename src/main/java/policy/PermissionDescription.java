package policy;

/**
 * A runtime permission's title and description, as string resources.
 */
public final class PermissionDescription
{
	public final int title;
	public final int description;

	public PermissionDescription(int title, int description)
	{
		this.title = title;
		this.description = description;
	}
}
