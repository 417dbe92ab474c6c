/*
 * Represents the outcome of an ad load as one of four stateless results, None, NoFill,
 * NetworkError and Other, each a nested final class with one shared INSTANCE. Code that receives a
 * result can test its kind with instanceof or compare it with an INSTANCE, because each class
 * holds no fields and its equals accepts any object of the same class.
 */
package ad.state;

public abstract class AdLoadResult
{
	/**
	 * The int argument is ignored. It only gives the nested classes a constructor to reach through
	 * super(0), which then chains to the private no-arg one.
	 */
	public AdLoadResult(int i)
	{
		this();
	}

	private AdLoadResult()
	{
	}

	public static final class None extends AdLoadResult
	{
		/**
		 * Built once in the static block below. Because the constructor is private, this is the
		 * only instance that outside code can get through normal calls.
		 */
		public static final None INSTANCE;

		static
		{
			None none = new None();
			INSTANCE = none;
		}

		private None()
		{
			super(0);
		}

		@Override
		public final boolean equals(Object obj)
		{
			if(this == obj)
				return true;

			if(!(obj instanceof None))
				return false;

			return true;
		}

		@Override
		public final int hashCode()
		{
			// A fixed constant is enough here because equals treats every None as equal and there
			// are no fields to mix in.
			return -184379201;
		}

		@Override
		public final String toString()
		{
			return "None";
		}
	}
	public static final class NoFill extends AdLoadResult
	{
		public static final NoFill INSTANCE;

		static
		{
			NoFill noFill = new NoFill();
			INSTANCE = noFill;
		}

		private NoFill()
		{
			super(0);
		}

		@Override
		public final boolean equals(Object obj)
		{
			if(this == obj)
				return true;

			if(!(obj instanceof NoFill))
				return false;

			return true;
		}

		@Override
		public final int hashCode()
		{
			return -1095937365;
		}

		@Override
		public final String toString()
		{
			return "NoFill";
		}
	}

	public static final class NetworkError extends AdLoadResult
	{
		public static final NetworkError INSTANCE;

		static
		{
			NetworkError networkError = new NetworkError();
			INSTANCE = networkError;
		}

		private NetworkError()
		{
			super(0);
		}

		@Override
		public final boolean equals(Object obj)
		{
			if(this == obj)
				return true;

			if(!(obj instanceof NetworkError))
				return false;

			return true;
		}

		@Override
		public final int hashCode()
		{
			return -1118558463;
		}

		@Override
		public final String toString()
		{
			return "NetworkError";
		}
	}

	public static final class Other extends AdLoadResult
	{
		public static final Other INSTANCE;

		static
		{
			Other other = new Other();
			INSTANCE = other;
		}

		private Other()
		{
			super(0);
		}

		@Override
		public final boolean equals(Object obj)
		{
			if(this == obj)
				return true;

			if(!(obj instanceof Other))
				return false;

			return true;
		}

		@Override
		public final int hashCode()
		{
			return -1419721111;
		}

		@Override
		public final String toString()
		{
			return "Other";
		}
	}
}
