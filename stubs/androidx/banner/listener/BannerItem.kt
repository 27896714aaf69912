// Stand-in for BannerItem (androidx.banner): one item of a BannerLayout. It sits in the listener package
// because the library's copied listener files name it without an import.
package androidx.banner.listener

interface BannerItem
