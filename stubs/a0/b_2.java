package a0;

/**
 * Stand-in for the (shrunk) coordinator layout behavior base that the hide-on-scroll behaviors
 * extend.
 */
public abstract class b_2
{
}
