/*
 * Represents the display state of an ad as one of three stateless singletons, Loading, Showing and
 * Complete. Each nested class creates its INSTANCE in a static initializer, keeps its constructor
 * private and defines equals by class, so any two objects of the same kind compare equal.
 */
package ad.state;

public abstract class AdShowState
{
	/**
	 * Ignores its argument and forwards to the private constructor, giving the nested subclasses a
	 * super(0) entry point.
	 */
	public AdShowState(int i)
	{
		this();
	}

	private AdShowState()
	{
	}

	public static final class Complete extends AdShowState
	{
		public static final Complete INSTANCE;

		static
		{
			Complete complete = new Complete();
			INSTANCE = complete;
		}

		private Complete()
		{
			super(0);
		}

		@Override
		public final boolean equals(Object obj)
		{
			if(this == obj)
				return true;

			if(!(obj instanceof Complete))
				return false;

			return true;
		}

		@Override
		public final int hashCode()
		{
			// A constant hash is consistent with equals, since all Complete objects are equal and
			// carry no fields.
			return 284278143;
		}

		@Override
		public final String toString()
		{
			return "Complete";
		}
	}
	public static final class Loading extends AdShowState
	{
		public static final Loading INSTANCE;

		static
		{
			Loading loading = new Loading();
			INSTANCE = loading;
		}

		private Loading()
		{
			super(0);
		}

		@Override
		public final boolean equals(Object obj)
		{
			if(this == obj)
				return true;

			if(!(obj instanceof Loading))
				return false;

			return true;
		}

		@Override
		public final int hashCode()
		{
			return -2128694218;
		}

		@Override
		public final String toString()
		{
			return "Loading";
		}
	}
	public static final class Showing extends AdShowState
	{
		public static final Showing INSTANCE;

		static
		{
			Showing showing = new Showing();
			INSTANCE = showing;
		}

		private Showing()
		{
			super(0);
		}

		@Override
		public final boolean equals(Object obj)
		{
			if(this == obj)
				return true;

			if(!(obj instanceof Showing))
				return false;

			return true;
		}

		@Override
		public final int hashCode()
		{
			return -398044481;
		}

		@Override
		public final String toString()
		{
			return "Showing";
		}
	}
}
