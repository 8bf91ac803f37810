// Stand-in for the host's GeckoLibUtil.
package software.bernie.geckolib.util;

public class GeckoLibUtil {}
