// Stand-in for the FreeWheel ad SDK (tv.freewheel.*), which is not served: only the members the project calls.
package tv.freewheel.ad.interfaces;

public interface ICreativeRendition {
    int getId();
}
