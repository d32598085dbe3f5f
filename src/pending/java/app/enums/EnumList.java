/*
 * A List restricted to constants of one enum type, adding no members of its own.
 */
package app.enums;

import java.util.List;

public interface EnumList<E extends Enum<E>> extends List<E>, markers.MappedMarker {

}
