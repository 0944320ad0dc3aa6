package astro

/** Event immutable data record.  */
class ZodiacTransition(val ascending: Boolean, val time: Long)
