package biometrics;

import auth.AuthCallbackFactory;

import compat.BaseActivity;

/**
 * Made with an AuthCallbackFactory, tells whether authenticators can be used; made with an
 * activity, gives that activity's one view model of a class.
 */
public final class BiometricManagerWrapper
{
	public final AuthCallbackFactory factory;
	public final BaseActivity owner;

	public BiometricManagerWrapper(AuthCallbackFactory factory)
	{
		this.factory = factory;
		owner = null;
	}

	public BiometricManagerWrapper(BaseActivity owner)
	{
		factory = null;
		this.owner = owner;
	}

	/** 0 when the authenticators can be used, else the framework's reason. */
	public int canAuthenticate(int authenticators)
	{
		return factory.biometricManager().canAuthenticate(authenticators);
	}

	public Object get(Class<?> modelClass)
	{
		return owner.viewModels.computeIfAbsent(modelClass, type ->
		{
			try
			{
				return type.getDeclaredConstructor().newInstance();
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalArgumentException("Cannot create " + type, e);
			}
		});
	}
}
