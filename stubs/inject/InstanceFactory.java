// Stand-in for an injection factory; same role as InstanceSource.
package inject;

import source.InstanceSource;

public interface InstanceFactory extends InstanceSource {}
