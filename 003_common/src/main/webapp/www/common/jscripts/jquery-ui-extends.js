/*
 * The tabs options that UITabContainer passes: scrollable (the tab bar, wider than the page, scrolls
 * sideways with the mouse wheel and to the active tab) and changeOnScroll (the wheel over the bar
 * changes the active tab instead).
 */
(function ($) {
  $.widget("ui.tabs", $.ui.tabs, {
    options: { scrollable: false, changeOnScroll: false },

    _create: function () {
      this._super();
      if (!this.options.scrollable)
        return;
      this.scrollBox = this.tablist.wrap("<div style='overflow: hidden;'></div>").parent();
      this._on(this.scrollBox, { wheel: "_wheel" });
      this._on({ tabsactivate: "_scrollToActive" });
    },

    _wheel: function (event) {
      var delta = event.originalEvent.deltaY || event.originalEvent.deltaX;
      if (!delta)
        return;
      event.preventDefault();
      if (!this.options.changeOnScroll)
        return this.scrollBox.scrollLeft(this.scrollBox.scrollLeft() + delta);
      var next = this.options.active + (delta > 0 ? 1 : -1);
      if (next >= 0 && next < this.tabs.length)
        this.option("active", next);
    },

    _scrollToActive: function () {
      var left = this.active.offset().left - this.scrollBox.offset().left;
      if (left < 0 || left + this.active.outerWidth() > this.scrollBox.width())
        this.scrollBox.scrollLeft(this.scrollBox.scrollLeft() + left);
    },

    _destroy: function () {
      if (this.scrollBox)
        this.tablist.unwrap();
      this._super();
    }
  });
})(jQuery);
