package defaults;

import provider.SecondaryProvider;

public class DefaultSecondaryProvider implements SecondaryProvider {
}
